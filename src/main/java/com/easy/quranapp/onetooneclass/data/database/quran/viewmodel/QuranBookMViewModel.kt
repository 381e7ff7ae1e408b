/*
 * Lets screens add, list and remove Quran bookmarks through the repository's dao, each write
 * running in viewModelScope. Inserts go through QuranBookMRepo, which rejects duplicates, and the
 * outcome is posted to bookMarkTrigger. Deletions call the dao directly and report nothing back.
 * Four trigger/status pairs relay whatever Int is set on a trigger to its status.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import model.QuranBookMModel
import com.easy.quranapp.onetooneclass.data.database.quran.repository.QuranBookMRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * quranType picks the bookmark kind an operation targets: 0 the 15-line reader, 1 line by line.
 */
class QuranBookMViewModel(val quranBookMRepo: QuranBookMRepo) : ViewModel() {

    val bookMarkTrigger = MutableLiveData<Boolean?>()

    fun insertBookMData(quranBookMModel: QuranBookMModel, quranType:Int) {
        viewModelScope.launch {
            // The caller's model gets the quranType argument, whatever it held before.
            quranBookMModel.quranType = quranType
            val bookMarkAdded=quranBookMRepo.insertBookMData(quranBookMModel, quranType)
            // True means the row was added. False means the aya was already bookmarked or the dao
            // is null, since a null count never equals 0.
            bookMarkTrigger.value= bookMarkAdded
        }
    }
    fun deleteBookmark(ayaNumber: Int) = deleteLineBookMData(ayaNumber)

    /**
     * deleteBookmark passes only the aya number, so it always deletes with quranType 1.
     */
    fun deleteLineBookMData(ayaNumber: Int, quranType: Int = 1) {
        viewModelScope.launch {
            quranBookMRepo.dao?.deleteLineBookMData(ayaNumber,quranType)
        }
    }

    fun deleteBookMData(ayaNumber: Int, suraNumber: Int, quranType: Int) {
        viewModelScope.launch {
            quranBookMRepo.dao?.deleteAyaBookMData(ayaNumber,suraNumber,quranType)
        }
    }

    fun deleteAllBookMData(quranType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            quranBookMRepo.dao?.deleteAllBookMData(quranType)
        }
    }

    fun getBookMData(quranType: Int) = quranBookMRepo.dao?.getBookMData(quranType)

    val pageTrigger = MutableLiveData<Int>()
    /**
     * Each trigger value becomes a fresh LiveData holding that value. For example,
     * pageTrigger.value = 3 makes an observer of pageStatus receive 3.
     */
    val pageStatus = pageTrigger.switchMap { quranType ->
        MutableLiveData(quranType)
    }

    val surJuzNumberTrigger = MutableLiveData<Int>()
    val surJuzNumberStatus = surJuzNumberTrigger.switchMap { quranType ->
        MutableLiveData(quranType)
    }

    val lineTrigger = MutableLiveData<Int>()
    val lineStatus = lineTrigger.switchMap { quranType ->
        MutableLiveData(quranType)
    }

    val suraTrigger = MutableLiveData<Int>()
    val suraStatus = suraTrigger.switchMap { quranType ->
        MutableLiveData(quranType)
    }
}
