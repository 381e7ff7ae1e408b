/*
 * Handles the per-verse actions of the line-by-line reading list: bookmark toggle, copy, share and
 * play. Each handler reads the QuranTranslateModel at the holder's position and casts
 * adapter.payload to LineByLineDisplayFragment. Bookmarking rebuilds fragment.translations with
 * that verse's flag flipped and submits the result with a PlaylistRefreshTask. It then deletes or
 * inserts the bookmark through quranViewModel. Copy and share build the same
 * verse-plus-translation text. Play either pauses the current verse or starts sura or para
 * playback from the tapped row.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.QuranTranslateModel
import app.entity.QuranBookMModel
import app.binding.LineByLineItemBinding
import com.easy.quranapp.onetooneclass.utils.listeners.setDebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineDisplayFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.PlaylistRefreshTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.showToast

class LineByLineViewHolder(adapter: VerseAdapter, val binding: LineByLineItemBinding): RecyclerView.ViewHolder(binding.root){
    init {
        binding.lineByLineItemRoot.setDebouncedClickListener(500L) {
            // Only resolves the clicked item; no action is bound to it
            if(bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val listener = adapter.payload ?: return@setDebouncedClickListener Unit
                val item = adapter.currentList[bindingAdapterPosition] as QuranTranslateModel
            }
        }
        binding.btnBookmark.setDebouncedClickListener(500L) {
            if(bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val listener = adapter.payload ?: return@setDebouncedClickListener Unit
                val item = adapter.currentList[bindingAdapterPosition] as QuranTranslateModel
                val currentItemPosition = bindingAdapterPosition
                listener.let { globalListener ->
                    val fragment = globalListener as LineByLineDisplayFragment
                    // The cast uses as?, so with any other layout manager firstVisible is null.
                    // The whole bookmark action, including the database write, is then skipped.
                    val linearManager = (fragment.binding.list.layoutManager as? LinearLayoutManager)
                    val firstVisible = linearManager?.findFirstVisibleItemPosition()
                    // The action is also skipped when no row is visible.
                    if (firstVisible != null && firstVisible != RecyclerView.NO_POSITION) {
                        val view = linearManager?.findViewByPosition(firstVisible)
                        // The offset is the top edge of the first visible row relative to the
                        // list, stored as scrollOffset. A row scrolled 40.6 px above the top gives
                        // -40.6, which toInt truncates to -40.
                        val offset = view?.y ?: 0f
                        if (item.isAyatBookmarked) {
                            // The new list is built from fragment.translations, not
                            // adapter.currentList. The adapter position is used as an index into
                            // it, so both lists must share the same order.
                            val listCopy = fragment.translations?.mapIndexed { index, lineByLineModel ->
                                if (index == currentItemPosition) {
                                    lineByLineModel.copy(isAyatBookmarked = false)
                                } else lineByLineModel
                            }?.toList()
                            // If translations is null or empty, nothing is resubmitted, but the
                            // bookmark is still deleted below.
                            if (!listCopy.isNullOrEmpty()) {
                                fragment.lineAdapter?.submitList(listCopy, PlaylistRefreshTask(fragment, listCopy, 1))
                            }
                            // The deletion is keyed by ayaIndex alone.
                            fragment.quranViewModel.deleteLineBookMData(item.ayaIndex)
                        } else {
                            val quranBookMModel = QuranBookMModel().also {
                                it.ayaIndex = item.ayaIndex
                                it.suraNumber = item.suraNumber
                                it.ayaText = (if(item.isUthmaniFormat) item.uthmaniText else item.indopakText).toString()
                                // lineNumber records the first visible row, not the bookmarked
                                // verse. Together with scrollOffset, it saves the scroll state at
                                // the moment of bookmarking.
                                it.lineNumber = firstVisible
                                it.scrollOffset = offset.toInt()
                                // The saved titles follow the fragment's current mode: sura titles
                                // in sura mode, para titles otherwise.
                                if(fragment.isSuraMode) {
                                    it.setArabicTitle(fragment.suraArabicTitle)
                                    it.setEnglishTitle(fragment.suraEnglishTitle)
                                } else {
                                    it.setArabicTitle(fragment.paraArabicTitle)
                                    it.setEnglishTitle(fragment.paraEnglishTitle)
                                }
                                it.isFromSura = fragment.isSuraMode
                                it.bookmarkType = 1
                                it.lastSeenPara = fragment.currentPara
                                it.lastSeenSura = fragment.currentSura
                            }
                            val listCopy = fragment.translations?.mapIndexed { index, lineByLineModel ->
                                if (index == currentItemPosition) {
                                    lineByLineModel.copy(isAyatBookmarked = true)
                                } else lineByLineModel
                            }?.toList()
                            // Adding a bookmark submits with task argument 2, while removing one
                            // uses 1.
                            if (!listCopy.isNullOrEmpty()) {
                                fragment.lineAdapter?.submitList(listCopy, PlaylistRefreshTask(fragment, listCopy, 2))
                            }
                            // The insert runs after the list with the filled bookmark flag has
                            // been submitted.
                            fragment.quranViewModel.insertBookMData(quranBookMModel, 1)
                        }
                    }
                }
            }
        }
        // The copied text is the verse in the row's display format, a blank line, a "Translation:"
        // header, then the translation. translationLanguageType 0 picks the English field, and any
        // other value picks the Urdu field.
        binding.btnCopy.setDebouncedClickListener(500L) {
            if(bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val listener = adapter.payload ?: return@setDebouncedClickListener Unit
                val item = adapter.currentList[bindingAdapterPosition] as QuranTranslateModel
                val currentItemPosition = bindingAdapterPosition
                listener.let { globalListener ->
                    val text = StringBuilder()
                        .append(if (item.isUthmaniFormat) item.ayatCopyUthmani else item.ayatCopyIndoPak)
                        .append("\n\nTranslation:\n")
                        .append(if (item.translationLanguageType == 0) item.engKanzulIrfan else item.urduKanzulIrfan)
                        .toString()
                    (globalListener as LineByLineDisplayFragment).clipboardManager?.setPrimaryClip(
                        android.content.ClipData.newPlainText("Quran", text)
                    )
                    showToast(globalListener.context, globalListener.getString(R.string.copied_to_clipboard))
                }
            }
        }

        // Sharing builds the same text as copying and sends it as a plain-text ACTION_SEND intent.
        binding.btnShare.setDebouncedClickListener(500L) {
            if(bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val listener = adapter.payload ?: return@setDebouncedClickListener Unit
                val item = adapter.currentList[bindingAdapterPosition] as QuranTranslateModel
                val currentItemPosition = bindingAdapterPosition
                listener.let { globalListener ->
                    val fragment = globalListener as LineByLineDisplayFragment
                    val text = StringBuilder()
                        .append(if (item.isUthmaniFormat) item.ayatCopyUthmani else item.ayatCopyIndoPak)
                        .append("\n\nTranslation:\n")
                        .append(if (item.translationLanguageType == 0) item.engKanzulIrfan else item.urduKanzulIrfan)
                        .toString()
                    val shareIntent = android.content.Intent().apply {
                        action = android.content.Intent.ACTION_SEND
                        putExtra(android.content.Intent.EXTRA_TEXT, text)
                        type = "text/plain"
                    }
                    // createChooser makes the system show the app picker on every share instead of
                    // reusing a default app.
                    android.content.Intent.createChooser(shareIntent, fragment.getString(R.string.share_quran))
                        ?.let { fragment.startActivity(it) }
                }
            }
        }
        binding.btnPlay.setDebouncedClickListener(500L) {
            if(bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val listener = adapter.payload ?: return@setDebouncedClickListener Unit
                val item = adapter.currentList[bindingAdapterPosition] as QuranTranslateModel
                val currentItemPosition = bindingAdapterPosition
                (listener as LineByLineDisplayFragment).apply {
                    // This label returns from the whole click lambda when the fragment is not
                    // started, so nothing below runs.
                    if (!isFragmentStarted()) return@setDebouncedClickListener Unit
                    // Caption, icon and footer are shown together, but only the caption's
                    // visibility decides whether they need showing.
                    val shouldShowLayout =
                        binding.header.caption.visibility != View.VISIBLE
                    if (shouldShowLayout) {
                        binding.header.caption.visibility = View.VISIBLE
                        binding.header.icon.visibility = View.VISIBLE
                        binding.header.footer.visibility = View.VISIBLE
                    }
                    if (item.isCurrentItemPlaying) {
                        audioService?.pausePlayback()
                        isPlaying = false
                    } else {
                        // updateSuraOrParaIndex runs first so that currentSuraParaIndex is current
                        // before it is read below.
                        updateSuraOrParaIndex()
                        val isPara = !fromSura
                        // The result depends only on whether currentSuraParaIndex is 0, in either
                        // mode. Tapping row 3 gives audioStartIndex 4 when the index is 0 and 3
                        // otherwise.
                        val index = if (isPara) currentSuraParaIndex == 0 else currentSuraParaIndex == 0
                        audioStartIndex =
                            if (index) currentItemPosition + 1 else currentItemPosition
                        // A negative index means no sura or para is selected, so a toast is shown
                        // instead of starting playback.
                        if (currentSuraParaIndex >= 0) {
                            if (isPara) playPara(true) else playSura(true)
                        } else {
                            showToast(context, getString(R.string.audio_unselected_msg))
                        }
                    }
                }
            }
        }
    }
}
