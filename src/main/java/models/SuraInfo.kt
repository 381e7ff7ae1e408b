/*
 * Unlike entity.SuraInfo, SuraInfo here is the sura list row model.
 */
package models

typealias SuraInfo = quran.model.SuraListModel
