/*
 * Two more names for DownAudioViewModel and one for QuranFavViewModel; each alias is the type it
 * names.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.viewmodel

typealias AudioFilesViewModel = DownAudioViewModel
typealias DownAudioViewModelA = DownAudioViewModel
typealias AudioDownloadViewModel = QuranFavViewModel
