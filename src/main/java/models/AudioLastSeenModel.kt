/*
 * The Quran last-seen model under the name AudioLastSeenModel in models.
 */
package models

typealias AudioLastSeenModel = quran.model.QuranLastSeenModel
