/*
 * Keeps cached sura audio URLs for each qari through the repository's dao and deletes downloaded
 * audio folders. Inserts and deletions are launched in viewModelScope on Dispatchers.IO, so
 * callers get no completion signal and the work stops if the ViewModel is cleared. The lookup
 * instead suspends, switches to IO and returns the dao's result.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.easy.quranapp.onetooneclass.data.database.quran.repository.DownloadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel
import java.io.File

class DownAudioViewModel (private val repository: DownloadRepository) : ViewModel() {

    fun insertSuraCacheURLs(onlineCacheModel: OnlineCacheModel){
        viewModelScope.launch(Dispatchers.IO) {
            repository.dao?.insertSuraURLs(onlineCacheModel)
        }
    }

    /**
     * Gives null rather than an empty list when repository.dao is null.
     */
    suspend fun getSuraCacheURLsByFolder(folderNumbers:List<Int>,qariName:String): List<OnlineCacheModel>? {
        return withContext(Dispatchers.IO) {
            repository.dao?.getSuraCacheURLsByFolder(folderNumbers ,qariName)
        }
    }

    /**
     * deleteRecursively handles single files and whole directories alike, which lets all three
     * aliases below route here; its Boolean result is dropped.
     */
    fun deleteOfflineAudioFolder(folderFile:File){
        viewModelScope.launch(Dispatchers.IO) {
            folderFile.deleteRecursively()
        }
    }

    // Names the audio screens use
    fun deleteFile(file: File) = deleteOfflineAudioFolder(file)
    fun deleteFolder(folder: File) = deleteOfflineAudioFolder(folder)
    fun deleteDirectory(folder: File) = deleteOfflineAudioFolder(folder)


}
