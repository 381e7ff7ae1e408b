/*
 * Stores and removes sura, juz and line bookmarks keyed by an integer quranType, passing each
 * request to the DAO held by quranBookMRepo. Every DAO call goes through the nullable dao, so
 * nothing happens when it is null. Writes run in coroutines that end with the view model.
 * Trigger/status pairs pass an integer between screens: setting a trigger makes its status emit
 * the same value.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.easy.quranapp.onetooneclass.data.database.quran.repository.QuranBookMRepo
import entity.QuranBookMModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuranBookMViewModel(val quranBookMRepo: QuranBookMRepo): ViewModel() {

    val bookMarkTrigger = MutableLiveData<Int>()
    /**
     * switchMap wraps each new trigger value in a fresh LiveData, so observers of the status see
     * the value last set on the trigger; setting 2 emits 2.
     */
    val bookMarkStatus = bookMarkTrigger.switchMap { quranType ->
        MutableLiveData(quranType)
    }

    fun insertBookMData(quranBookMModel: QuranBookMModel, quranType: Int) {
        viewModelScope.launch {
            // The type is set on the model before the insert, so the row is stored under the
            // requested quranType.
            quranBookMModel.quranType = quranType
            quranBookMRepo.dao?.addBookMSurJuz(quranBookMModel)
        }
    }

    fun deleteAllBookMData(quranType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            quranBookMRepo.dao?.deleteAllQuranBookM(quranType)
        }
    }

    fun deleteBookMData(quranType: Int, index:Int = 0) {
        viewModelScope.launch(Dispatchers.IO) {
            // quranType 0 sets type0 and 1 sets type1; any other value, such as 5, falls to type2.
            // index defaults to 0.
            when(quranType) {
                0 -> {
                    quranBookMRepo.dao?.deleteQuranBookM(quranType,index,type0 = true)
                }
                1 -> {
                    quranBookMRepo.dao?.deleteQuranBookM(quranType,index,type1 = true)
                }
                else -> {
                    quranBookMRepo.dao?.deleteQuranBookM(quranType,index,type2 = true)
                }
            }
        }
    }

    fun deleteLineBookMData(quranType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Passes index 1 and no type flag, so the DAO's default values for those flags apply.
            quranBookMRepo.dao?.deleteQuranBookM(quranType, 1)
        }
    }

    fun getQuranBookMData(quranType: Int) = quranBookMRepo.dao?.getQuranBookMData(quranType)

    val pageTrigger = MutableLiveData<Int>()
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
