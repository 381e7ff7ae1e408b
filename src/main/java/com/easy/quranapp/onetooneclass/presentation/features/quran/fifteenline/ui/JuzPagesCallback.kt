/*
 * Handles the result of a page lookup for one juz in FifteenLineJuzFragment. It then either
 * downloads missing audio directly or first asks the server for audio URLs. It acts only while the
 * fragment is added and started, its view lifecycle is at least STARTED, and it is not being
 * removed; otherwise the result is dropped. Both mode branches carry out the same steps.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.lifecycle.Lifecycle
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted

class JuzPagesCallback(
    val fragment: FifteenLineJuzFragment,
    val juzIndex: Int,
    val mode: Int
) : (Any?) -> Unit {

    /**
     * The argument is cast to a nullable list; a non-null value of any other type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        val pages = p1 as List<*>?
        when (mode) {
            0 -> {
                // These checks run before the fragment's repository and view model are touched, so
                // a callback that arrives after the view is gone does nothing.
                if (!fragment.isAdded || !isFragmentStarted(fragment)) return

                val pl = fragment.viewLifecycleOwner
                pl.lifecycle
                if (!pl.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
                if (fragment.isRemoving) return

                // Example: if the juz holds 20 pages and 20 arrive, missing audio is downloaded at
                // once. With 19 pages, an empty list or null, URLs are requested instead.
                if (!pages.isNullOrEmpty()) {
                    // juzPageLists must be loaded and hold an entry at juzIndex, or this line
                    // throws.
                    val juzPages = (fragment.quranRepo.juzPageLists!![juzIndex] as List<*>).size
                    if (juzPages == pages.size) {
                        fragment.downloadMissingAudio(juzIndex, pages)
                        return
                    }
                }

                val juzPages2 = fragment.quranRepo.juzPageLists!![juzIndex] as List<*>
                val qariFolderName = fragment.qariFolderName
                val sourceType = fragment.sourceType
                // The request is stored on the fragment, and that same object is then sent to the
                // view model.
                fragment.audioUrlsRequest = AudioURLsRequest(juzPages2, sourceType, qariFolderName)

                // Uses the token and user id of the current session. The result comes back through
                // the view model, not as a return value.
                fragment.onlineViewModel.getOnlineSuraURLsList(
                    fragment.koinManager.sessionInfo.token,
                    fragment.koinManager.sessionInfo.userId,
                    fragment.audioUrlsRequest!!,
                    fragment.getString(2131886698)
                )
            }
            else -> {
                if (!fragment.isAdded || !isFragmentStarted(fragment)) return

                val pl = fragment.viewLifecycleOwner
                pl.lifecycle
                if (!pl.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
                if (fragment.isRemoving) return

                if (!pages.isNullOrEmpty()) {
                    val juzPages = (fragment.quranRepo.juzPageLists!![juzIndex] as List<*>).size
                    if (juzPages == pages.size) {
                        fragment.downloadMissingAudio(juzIndex, pages)
                        return
                    }
                }

                val juzPages2 = fragment.quranRepo.juzPageLists!![juzIndex] as List<*>
                val qariFolderName = fragment.qariFolderName
                val sourceType = fragment.sourceType
                fragment.audioUrlsRequest = AudioURLsRequest(juzPages2, sourceType, qariFolderName)

                fragment.onlineViewModel.getOnlineSuraURLsList(
                    fragment.koinManager.sessionInfo.token,
                    fragment.koinManager.sessionInfo.userId,
                    fragment.audioUrlsRequest!!,
                    fragment.getString(2131886698)
                )
            }
        }
    }
}
