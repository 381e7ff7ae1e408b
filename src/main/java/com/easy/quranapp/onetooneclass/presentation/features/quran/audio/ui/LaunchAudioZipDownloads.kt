package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.fragment.app.Fragment
import com.easy.quranapp.onetooneclass.managers.threads.AudioDownloadManager
import org.koin.java.KoinJavaComponent

// Queues a sura's zip: it is saved as fileName in folder, unzipped there and the download id kept.
fun enqueueAudioTask(fragment: Fragment, url: String, folder: String, fileName: String) =
    KoinJavaComponent.get<AudioDownloadManager>(AudioDownloadManager::class.java).startDownload(url, folder, fileName)
