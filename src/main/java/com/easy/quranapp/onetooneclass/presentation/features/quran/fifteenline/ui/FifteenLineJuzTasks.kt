/*
 * Wraps the juz list fragment's background steps as suspend lambdas for a caller to launch. Sura
 * zip downloads are started through the AudioDownloadManager registered with Koin.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import com.easy.quranapp.onetooneclass.managers.threads.AudioDownloadManager
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

// The juz list's background work as coroutine blocks.
internal fun initParaListData(fragment: FifteenLineJuzFragment): suspend () -> Unit = { fragment.initParaListData() }

/**
 * Before the fragment is asked, nulls are dropped from the sura list and a null qari name becomes
 * an empty string. The result is then copied into a new ArrayList for the callback. For example,
 * [2, null, 3] is sent as [2, 3], and a null list is sent as an empty one.
 */
internal fun getSuraCacheURLsByFolder(
    fragment: FifteenLineJuzFragment, suraNumber: List<Int?>?, qariName: String?, callback: (ArrayList<String?>) -> Unit,
): suspend () -> Unit = {
    fragment.getSuraCacheURLsByFolder(suraNumber.orEmpty().filterNotNull().toMutableList(), qariName ?: "") {
        callback(ArrayList(it))
    }
}

/**
 * The CoroutineScope receiver gives this block the shape launch and async take, so it can be
 * passed to them directly.
 */
internal fun getOfflineSuraURLsByFolder(
    fragment: FifteenLineJuzFragment, paraNumber: Int, offlineAudiosPath: String,
): suspend CoroutineScope.() -> Unit = { fragment.getOfflineSuraURLsByFolder(paraNumber, offlineAudiosPath) }

/** Starts the zip download of a sura into folderPath. */
internal fun FifteenLineJuzFragment.sendThreadAction(zipFileURL: String, folderPath: String, fileName: String) =
    GlobalContext.get().getOrNull<AudioDownloadManager>()?.startDownload(zipFileURL, folderPath, fileName)

/**
 * Does the same download as sendThreadAction, but on a manager the caller already holds. No Koin
 * lookup happens, whereas sendThreadAction does nothing when no manager is registered.
 */
internal fun AudioDownloadManager.sendAction(zipFileURL: String, folderPath: String, fileName: String) =
    startDownload(zipFileURL, folderPath, fileName)
