/*
 * Handles clicks on a bookmark row: initiator 0 deletes the row's bookmark, and any other value
 * opens the reader at it. Both paths read the holder's current adapter position and skip the click
 * when it is NO_POSITION or the adapter's payload is null. They then treat payload as the hosting
 * LineByLineBookmarkFragment and act only while it is active. Deletion goes through the fragment's
 * bookmarkViewModel; opening builds arguments with BookmarkNavigation.buildArgs and hands them to
 * safeNavigate.
 */
package app.adapter

import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import app.navigation.BookmarkNavigation
import quran.model.QuranBookMItemModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineBookmarkFragment
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentActive
import com.easy.quranapp.onetooneclass.utils.extentions.safeNavigate

/**
 * Implements () -> Unit so an instance can be passed wherever a no-argument callback is taken, as
 * BookmarkViewHolder does.
 */
class ParagraphClickAction(
    private val holder: BookmarkViewHolder,
    private val adapter: ParagraphAdapter,
    private val initiator: Int
) : () -> Unit {

    override fun invoke() {
        when (initiator) {
            0 -> {
                Log.d("quranParagraph", ": ParaAdapter Click")
                // The position is read at click time rather than bind time because rows may have
                // moved or been removed since binding; NO_POSITION means the holder no longer maps
                // to an item.
                val position = holder.bindingAdapterPosition

                if (position != RecyclerView.NO_POSITION) {
                    val listener = adapter.payload
                    if (listener != null) {
                        // Items in currentList are expected to be QuranBookMItemModel, and the
                        // bookmark's id is the key the view model deletes by.
                        val bookMark = adapter.currentList[position] as QuranBookMItemModel
                        val clickPosition = holder.bindingAdapterPosition
                        val fragment = listener as LineByLineBookmarkFragment
                        if (fragment.isFragmentActive()) {
                            fragment.bookmarkViewModel.deleteBookmark(bookMark.id)
                            Log.d("quranParagraph", "onSuraItemClick: = Sura Item Clicked = $clickPosition")
                        }
                    }
                }
            }

            else -> {
                Log.d("quranParagraph", ": ParaAdapter Click")
                val position = holder.bindingAdapterPosition

                if (position != RecyclerView.NO_POSITION) {
                    val listener = adapter.payload
                    if (listener != null) {
                        val bookMark = adapter.currentList[position] as QuranBookMItemModel
                        val fragment = listener as LineByLineBookmarkFragment
                        if (fragment.isFragmentActive()) {
                            // Sura bookmarks fill the sura slots, all others fill the para slots; the
                            // reader opens at the saved row and offset.
                            val args = if (bookMark.fromSura) {
                                BookmarkNavigation.buildArgs(
                                    null, null, 0,
                                    bookMark.surJuzNameArab, bookMark.surJuzNameEng, bookMark.suraNumber,
                                    0, bookMark.verseNumber, true, false, false, true,
                                    bookMark.pageNumber, 0, bookMark.startIndex, bookMark.endIndex,
                                    20039
                                )
                            } else {
                                // Non-sura bookmarks put name, translatedName and number in the
                                // first three slots and leave the sura name slots null with 0.
                                BookmarkNavigation.buildArgs(
                                    bookMark.name, bookMark.translatedName, bookMark.number,
                                    null, null, 0,
                                    0, bookMark.verseNumber, false, false, false, true,
                                    bookMark.pageNumber, 0, bookMark.startIndex, bookMark.endIndex,
                                    20088
                                )
                            }
                            fragment.safeNavigate(2131296898, args)
                        }
                    }
                }

            }
        }
    }
}
