package com.easy.quranapp.onetooneclass.data.database.quran.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.easy.quranapp.onetooneclass.data.database.quran.repository.QuranBookMRepo
import kotlinx.coroutines.launch
import model.QuranBookMModel

class QuranBookMViewModel(
    private val repository: QuranBookMRepo,

    private val bookMarkTrigger: MutableLiveData<Boolean>,
) : ViewModel() {

    fun insertBookMData(quranBookMModel: QuranBookMModel, quranType:Int) {
        viewModelScope.launch {
            val bookMarkAdded=repository.insertBookMData(quranBookMModel, quranType)
            // Setting value is allowed here because viewModelScope runs on the main dispatcher;
            // false means the aya was already bookmarked or there was no dao.
            bookMarkTrigger.value= bookMarkAdded
        }
    }
    fun deleteLineBookMData(ayaNumber: Int, quranType: Int) {
        viewModelScope.launch {
            repository.dao?.deleteLineBookMData(ayaNumber,quranType)
        }
    }

    fun deleteBookMData(ayaNumber: Int, suraNumber: Int, quranType: Int) {
        viewModelScope.launch {
            repository.dao?.deleteAyaBookMData(ayaNumber,suraNumber,quranType)
        }
    }

    fun deleteAllBookMData(quranType: Int) {
        viewModelScope.launch {
            repository.dao?.deleteAllBookMData(quranType)
        }
    }


}
