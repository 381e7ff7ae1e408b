/*
 * Exposes favourite suras, juzs and lines to the UI and passes add, delete and lookup requests to
 * the DAO held by quranFavRepository. The three favourite lists are read straight from the
 * repository. Writes run on Dispatchers.IO and report back through postValue into deletedCount or
 * specificFavSurJuz. A lookup always posts a value: either the stored entity or a placeholder
 * whose favIndex of -1 makes favouriteState false. Trigger/status pairs pass plain values or a
 * PlaybackState between screens, and each status re-emits whatever its trigger was set to.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.easy.quranapp.onetooneclass.data.database.quran.repository.FavoriteQuranLiveData
import entity.AyaPlaybackState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quran.model.PlaybackState

class QuranFavViewModel(val quranFavRepository: FavoriteQuranLiveData) : ViewModel() {

    // For the fragments' default view model factory: the application's favourites repository.
    constructor() : this(com.easy.quranapp.onetooneclass.MainApplication.instance.favRepository)

    val surJuzNameField = quranFavRepository.type0Favorites
    val surJuzNameArabField = quranFavRepository.type1Favorites
    // The line-by-line favourites under the name that list observes.
    val favorites get() = surJuzNameArabField
    val surJuzVersesField = quranFavRepository.type2Favorites

    /**
     * Receives the row count from any of the three delete calls, but only when that count is above
     * zero; a null DAO or a count of 0 leaves it unchanged.
     */
    val deletedCount = MutableLiveData<Int>()
    // The favourites list's saved scroll position; reset when a load is skipped.
    val scrollPosition = MutableLiveData<Int>()

    fun deleteFavData(surJuzNumber: Int, fromSura: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = quranFavRepository.dao?.deleteFavInfo(surJuzNumber, fromSura)
            if (result != null && result > 0) {
                // postValue is used because this code runs on an IO thread, where setValue is not
                // allowed.
                deletedCount.postValue(result)
            }
        }
    }

    fun deleteAudioPlayerFavData(surJuzNumber: Int, fromSura: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = quranFavRepository.dao?.deleteAudioPlayerFavInfo(surJuzNumber, fromSura)
            if (result != null && result > 0) {
                deletedCount.postValue(result)
            }
        }
    }
    fun deleteLineFavData(surJuzNumber: Int, fromSura: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = quranFavRepository.dao?.deleteLineFavInfo(surJuzNumber, fromSura)
            if (result != null && result > 0) {
                deletedCount.postValue(result)
            }
        }
    }

    val specificFavSurJuz = MutableLiveData<AyaPlaybackState>()
    // Whether the looked-up sura or juz is stored, as the audio player shows it.
    val favouriteState = specificFavSurJuz.map { it.favIndex != -1 }
    fun getSpecificFavSurJuz(surJuzNumber: Int, fromSura: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val entityFound = quranFavRepository.dao?.getSpecificFavSurJuz(surJuzNumber, fromSura)
            if (entityFound!=null) {
                specificFavSurJuz.postValue(entityFound)
            } else specificFavSurJuz.postValue(AyaPlaybackState().apply {
                // Nothing stored: post a placeholder marked with favIndex -1
                favIndex = -1
                this.surJuzNumber = surJuzNumber
                this.fromSura = fromSura
            })
        }
    }

    /**
     * Line favourites are stored through the same addFavInfo call as sura and juz favourites.
     */
    fun insertLineFavData(quranFavModel: AyaPlaybackState) = insertFavData(quranFavModel)

    fun insertFavData(quranFavModel: AyaPlaybackState) {
        viewModelScope.launch(Dispatchers.IO) {
            quranFavRepository.dao?.addFavInfo(quranFavModel)
        }
    }

    val favSurJuzTrigger = MutableLiveData<Int>()
    val favSurJuzStatus = favSurJuzTrigger.switchMap { quranType ->
        MutableLiveData(quranType)
    }

    fun setFavTrigger(quranType:Int) {
        // This uses setValue, so it must be called from the main thread.
        favSurJuzTrigger.value = quranType
    }

    // Trigger -> live data which notifies when changed
    // Status -> live data switched from its trigger whenever the trigger changes
    val surJuzNumberTrigger = MutableLiveData<Int>()
    val surJuzNumberStatus = surJuzNumberTrigger.switchMap { quranType ->
        MutableLiveData(quranType)
    }
    fun setSurJuzNumberInput(quranType: Int) {
        surJuzNumberTrigger.value = quranType
    }

    val lineTrigger = MutableLiveData<Int>()
    val lineStatus = lineTrigger.switchMap { quranType ->
        MutableLiveData(quranType)
    }
    /**
     * Sets lineTrigger, so the value reaches observers of lineStatus, not surJuzNumberStatus.
     */
    fun setSurJuzNumberTrigger(quranType: Int) {
        lineTrigger.value = quranType
    }


    val suraTrigger = MutableLiveData<Int>()
    val suraStatus = suraTrigger.switchMap { quranType ->
        MutableLiveData(quranType)
    }

    val pageTrigger = MutableLiveData<PlaybackState>()
    /**
     * Works the same way as the integer pairs, but carries a whole PlaybackState object.
     */
    val pageStatus = pageTrigger.switchMap { playbackState ->
        MutableLiveData(playbackState)
    }

    fun setPageTrigger(playbackState: PlaybackState) {
        pageTrigger.value = playbackState
    }
}
