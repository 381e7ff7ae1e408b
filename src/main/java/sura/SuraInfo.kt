/*
 * Gives QuranSuraModel the name SuraInfo in the sura package.
 */
package sura

typealias SuraInfo = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel
