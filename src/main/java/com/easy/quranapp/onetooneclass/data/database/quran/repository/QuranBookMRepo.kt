package com.easy.quranapp.onetooneclass.data.database.quran.repository

import app.data.dao.QuranBookMDao
import model.QuranBookMModel

class QuranBookMRepo(val dao: QuranBookMDao?) {

    // Inserts the bookmark only if the same aya isn't bookmarked yet; returns whether it was added
    suspend fun insertBookMData(quranBookMModel: QuranBookMModel, quranType:Int): Boolean {
        val isExistBoolean= dao?.getAyaBookmarkList(quranBookMModel.ayaNumber,quranBookMModel.suraNumber, quranBookMModel.ayaText,quranType)
        // A null dao gives null rather than 0, so nothing is inserted and false is returned.
        if(isExistBoolean==0){
            dao?.insertSingleBookMData(quranBookMModel)
            return true
        }
        return false
    }
}
