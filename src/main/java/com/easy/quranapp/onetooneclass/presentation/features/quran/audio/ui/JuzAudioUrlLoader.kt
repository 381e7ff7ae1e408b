/*
 * Receives the audio URL list for one juz in AudioQuranJuzFragment and either requests the URLs
 * again or queues sura downloads. Both cases run the same steps, so caseIndex changes nothing in
 * behaviour. Everything is skipped unless the fragment is added and started, its view lifecycle is
 * at least STARTED, and it is not being removed.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.lifecycle.Lifecycle
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted

class JuzAudioUrlLoader(
    val fragment: AudioQuranJuzFragment,
    val juzIndex: Int,
    val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // The cast is unchecked, so a non-list value throws here, while wrong element types
        // surface only later.
        val urls = p1 as List<List<Any>>?
        return when (caseIndex) {
            0 -> handleCase0(urls)
            else -> handleCase1(urls)
        }
    }

    private fun handleCase0(urls: List<List<Any>>?) {
        if (!fragment.isAdded || !isFragmentStarted(fragment)) return
        val owner = fragment.viewLifecycleOwner
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) || fragment.isRemoving) return
        // The list must hold one entry per sura item of the juz. For example, if the juz has 3
        // items and 2 URLs arrive, the URLs are fetched again, while 3 URLs queue downloads. items
        // must be non-null and juzIndex in range, or this throws.
        if (urls.isNullOrEmpty() || urls.size != fragment.quranDataHolder.items!![juzIndex].size) {
            // The request is kept on the fragment, and the fetch call below reads it back with !!.
            fragment.audioUrlsRequest = AudioURLsRequest(
                fragment.quranDataHolder.items!![juzIndex],
                fragment.audioSourceName,
                fragment.qariFolderName
            )
            // The fetch uses the session token and device id with the endpoint taken from a string
            // resource.
            fragment.onlineViewModel.fetchAudioUrls(
                fragment.appSessionManager.getUserSession().getToken(),
                fragment.appSessionManager.getUserSession().getDeviceId(),
                fragment.audioUrlsRequest!!,
                fragment.getString(R.string.end_point_audio_surat_download_api)
            )
        } else {
            fragment.queueSuraDownloads(juzIndex, urls)
        }
    }

    private fun handleCase1(urls: List<List<Any>>?) {
        if (!fragment.isAdded || !isFragmentStarted(fragment)) return
        val owner = fragment.viewLifecycleOwner
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) || fragment.isRemoving) return
        // This repeats case 0 step for step, so edits to one case need the same edit here.
        if (urls.isNullOrEmpty() || urls.size != fragment.quranDataHolder.items!![juzIndex].size) {
            fragment.audioUrlsRequest = AudioURLsRequest(
                fragment.quranDataHolder.items!![juzIndex],
                fragment.audioSourceName,
                fragment.qariFolderName
            )
            fragment.onlineViewModel.fetchAudioUrls(
                fragment.appSessionManager.getUserSession().getToken(),
                fragment.appSessionManager.getUserSession().getDeviceId(),
                fragment.audioUrlsRequest!!,
                fragment.getString(R.string.end_point_audio_surat_download_api)
            )
        } else {
            fragment.queueSuraDownloads(juzIndex, urls)
        }
    }
}
