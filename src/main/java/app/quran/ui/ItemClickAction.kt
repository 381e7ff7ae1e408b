/*
 * Click handler for a bookmark row that RecyclerView calls with no arguments. Index 0 deletes the
 * row's bookmark, and any other index opens the audio screen with a request built from the row's
 * item. Both paths read the holder's current adapter position and stop on NO_POSITION. Both then
 * need a non-null adapter.view, which they cast to FifteenLineBookmarkFragment, and they act only
 * while that fragment is started.
 */
package app.quran.ui

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioRequestBuilder
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineBookmarkFragment
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import quran.model.QuranBookMItemModel

class ItemClickAction(
    private val holder: BookmarkViewHolder,
    private val adapter: FavoriteAdapter,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                Log.d("quranParagraph", ": ParaAdapter Click")
                // bindingAdapterPosition is NO_POSITION while the holder is not bound to a
                // position, for example during removal; checking first keeps currentList from
                // being indexed with -1.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // Precondition: adapter.view must be a FifteenLineBookmarkFragment and the
                    // item must be a QuranBookMItemModel, or the casts below throw
                    // ClassCastException.
                    adapter.view?.let { listener ->
                        val dataItem =
                            adapter.currentList[holder.bindingAdapterPosition] as QuranBookMItemModel
                        val position = holder.bindingAdapterPosition
                        val fragment = listener as FifteenLineBookmarkFragment
                        // Clicks that arrive after the fragment has left the started state do
                        // nothing; the bookmark to delete is identified by its aya number and sura
                        // number.
                        if (fragment.isFragmentStarted()) {
                            fragment.bookmarkViewModel
                                .deleteBookMData(
                                    dataItem.ayaNumber,
                                    dataItem.suraNumber
                                )
                            Log.d(
                                "quranParagraph",
                                "onSuraItemClick: = Sura Item Clicked = $position"
                            )
                        }
                    }
                }
            }

            else -> {
                Log.d("quranParagraph", ": ParaAdapter Click")
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    adapter.view?.let { listener ->
                        val dataItem =
                            adapter.currentList[holder.bindingAdapterPosition] as QuranBookMItemModel
                        holder.bindingAdapterPosition
                        val fragment = listener as FifteenLineBookmarkFragment
                        if (fragment.isFragmentStarted()) {
                            // fromSura picks between two argument layouts. A sura bookmark passes
                            // its names in the fourth and fifth slots, passes suraNumber - 1 (2
                            // becomes 1) and sets the ninth flag to true. A juz bookmark passes
                            // its names first, passes suraNumber unchanged and sets that flag to
                            // false.
                            val isSura = dataItem.fromSura
                            // Passes the navigation action to the audio screen together with the
                            // request built below; both variants carry the item's startPage and
                            // listYPos.
                            fragment.launchWhenCreated(
                                R.id.action_quranBookmarkFragment15_to_quranAudioFragment15,
                                if (isSura) {
                                    AudioRequestBuilder.build(
                                        null,
                                        null,
                                        0,
                                        dataItem.surJuzNameArab,
                                        dataItem.surJuzNameEng,
                                        dataItem.suraNumber - 1,
                                        0,
                                        dataItem.startPage,
                                        true,
                                        false,
                                        false,
                                        true,
                                        dataItem.listYPos,
                                        0,
                                        118343
                                    )
                                } else {
                                    AudioRequestBuilder.build(
                                        dataItem.surJuzNameArab,
                                        dataItem.surJuzNameEng,
                                        dataItem.suraNumber,
                                        null,
                                        null,
                                        0,
                                        0,
                                        dataItem.startPage,
                                        false,
                                        false,
                                        false,
                                        true,
                                        dataItem.listYPos,
                                        0,
                                        118392
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
