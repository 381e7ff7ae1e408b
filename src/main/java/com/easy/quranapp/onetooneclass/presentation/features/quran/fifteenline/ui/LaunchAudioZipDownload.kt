/*
 * Looks up the surah's stored download id, checks that download's status and either resumes it,
 * leaves it alone or starts a new ZIP download into the audio directory.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import com.easy.quranapp.onetooneclass.managers.threads.AudioDownloadManager
import di.DependencyContainer
import helpers.DialogHelper
import injection.DependencyContext

suspend fun FifteenLineDisplayFragment.launchAudioZipDownload(
    surahNumber: Int?,
    zipFileURL: String?
) {
    // Start ZIP file download
    val context = this.context
    // The store key is built from the surah number, so a null surah gives the key
    // "suraNumbernull".
    val downloadId = getDownloadIdFromStore(
        this,
        context,
        "suraNumber$surahNumber"
    )

    // A new download starts when the id is -1, when the status lookup returns null (mapped to -1),
    // or when the mapped status is outside 1 to 3.
    if (downloadId == -1 || DialogHelper.getStatus(downloadId).let {
            if (it == null) return@let -1

            val status = FifteenLineDownloadSwitchMap.SWITCH_MAP[it.ordinal]

            when (status) {
                1, 2 -> return@let status
                // Status 3 resumes the existing download, and because 3 is in the accepted set, no
                // new download is started.
                3 -> {
                    DialogHelper.resume(downloadId)
                    return@let status
                }

                else -> return@let status
            }
        } !in intArrayOf(1, 2, 3)) {
        // If the container cannot resolve the manager, the call is skipped.
        val downloadManager = (DependencyContext.current().container as DependencyContainer).rootScope
            .get(null, AudioDownloadManager::class, null) as AudioDownloadManager?
        downloadManager?.startDownload(
            zipFileURL,
            audioDirectory?.absolutePath.toString(),
            "$surahNumber.zip"
        )
    }
}
