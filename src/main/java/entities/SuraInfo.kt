/*
 * Names the quran database's sura model SuraInfo, and the sura list model SuraAudioData.
 */
package entities

typealias SuraInfo = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel
typealias SuraAudioData = quran.model.SuraListModel
