/*
 * Handles a tap on a favorites row: reads the holder's current position, takes that item from the
 * adapter and casts the adapter's payload to AudioQuranFavoriteFragment. clickType picks the
 * action: 0 opens the audio player with a bundle built from the item, 1 removes the favorite from
 * the shown list and then deletes it through the fragment's view model, and any other value sets a
 * sura or juz trigger on that view model. Each branch does nothing when the holder has no position
 * or the payload is null.
 */
package app.list.adapter

import android.util.Log
import app.function.ZeroArgFunction
import app.util.CollectionUtils
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranFavoriteFragment
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import quran.model.QuranFavItemModel

class ParagraphClickAction(
    val holder: ParagraphViewHolder,
    val adapter: ItemAdapter,
    val clickType: Int
) : ZeroArgFunction {
    override fun invoke(): Any {


        when (clickType) {
            0 -> {
                Log.d("quranParagraph", ": ParaAdapter Click")
                var item : QuranFavItemModel
                val holder = holder
                // -1 is RecyclerView.NO_POSITION, returned when the row was removed or its
                // position is pending, so a tap during a list update is dropped.
                if (holder.bindingAdapterPosition != -1) {
                    val listener = adapter.payload
                    if (listener != null) {
                        item = adapter.getItem(holder.bindingAdapterPosition) as QuranFavItemModel
                        val position = holder.bindingAdapterPosition
                        // A payload of any other type makes this cast throw ClassCastException.
                        val fragment = listener as AudioQuranFavoriteFragment
                        if (fragment.isFragmentStarted) {
                            // Both bundles go to the same destination; a juz favorite fills the
                            // first three slots with name and number, a sura favorite the fourth
                            // to sixth, and the ninth argument is true only for a sura.
                            fragment.launchWhenCreated(
                                R.id.audioQuranFragment,
                                if (item.fromSura) {
                                    makeBundle(
                                        null,
                                        null,
                                        0,
                                        item.favSurJuzNameArabic,
                                        item.favSurJuzNameEnglish,
                                        item.favSurJuzNumber,
                                        item.favSurJuzVerses,
                                        item.favSurJuzStartPage,
                                        true,
                                        false,
                                        item.surJuzStartIndex,
                                        item.surJuzEndIndex,
                                        0,
                                        true
                                    )
                                } else {
                                    // Example: a juz favorite stored with favSurJuzNumber 4 is
                                    // sent as 5, while a sura favorite passes its number
                                    // unchanged.
                                    makeBundle(
                                        item.favSurJuzNameArabic,
                                        item.favSurJuzNameEnglish,
                                        // The player takes the juz one-based, as the juz list sends it.
                                        item.favSurJuzNumber + 1,
                                        null,
                                        null,
                                        0,
                                        item.favSurJuzVerses,
                                        item.favSurJuzStartPage,
                                        false,
                                        false,
                                        item.surJuzStartIndex,
                                        item.surJuzEndIndex,
                                        0,
                                        true
                                    )
                                }
                            )
                            Log.d(
                                "quranParagraph",
                                "onSuraItemClick: = Sura Item Clicked = $position"
                            )
                        }
                    }
                }

            }

            1 -> {
                var item : QuranFavItemModel
                val holder = holder
                if (holder.bindingAdapterPosition != -1) {
                    val listener = adapter.payload
                    if (listener != null) {
                        item = adapter.getItem(holder.bindingAdapterPosition) as QuranFavItemModel
                        val position = holder.bindingAdapterPosition
                        val fragment = listener as AudioQuranFavoriteFragment
                        if (fragment.isFragmentStarted) {
                            fragment.isLoading = true
                            // The same number goes to setFavTrigger for a sura and to
                            // setSurJuzNumberInput for a juz; the deletion below tells the two
                            // apart by fromSura.
                            if (item.fromSura){
                                fragment.viewModel.setFavTrigger(item.favSurJuzNumber)
                            }  else   {
                                fragment.viewModel.setSurJuzNumberInput(item.favSurJuzNumber)
                            }
                            // This is the fragment's own adapter, shadowing the constructor's
                            // adapter inside this block.
                            val adapter = fragment.adapter
                            if (adapter != null) {
                                // Copying favList hands submitList a new list instance and leaves
                                // favList itself unmodified.
                                val list = ArrayList<Any>(adapter.favList)
                                // the next item of the same kind takes over the section title
                                if (!(list.isEmpty() || list.size <= 1) && (list[position] as QuranFavItemModel).isSurJuzTitleVisible && position + 1 < list.size && (list[position] as QuranFavItemModel).fromSura == (list[position + 1] as QuranFavItemModel).fromSura) {
                                    list[position + 1] = (list[position + 1] as QuranFavItemModel).copy(
                                        isSurJuzTitleVisible = true
                                    )
                                }
                                // Removal comes after the title hand-off so position + 1 still
                                // points at the row after the deleted one.
                                list.removeAt(position)
                                adapter.submitList(list)
                            }
                            fragment.viewModel
                                .deleteAudioPlayerFavData(item.favSurJuzNumber, item.fromSura)
                        }
                    }
                }

            }

            else -> {
                var item : QuranFavItemModel? = null
                val holder = holder
                if (holder.bindingAdapterPosition != -1) {
                    val listener = adapter.payload
                    if (listener != null) {
                        item = adapter.getItem(holder.bindingAdapterPosition) as QuranFavItemModel
                        val position = holder.bindingAdapterPosition
                        val fragment = listener as AudioQuranFavoriteFragment
                        // Unlike types 0 and 1, this branch skips the isFragmentStarted check; a
                        // sura favorite calls setSurJuzNumberTrigger and a juz favorite writes
                        // suraTrigger.value directly.
                        if (item.fromSura){
                            fragment.viewModel.setSurJuzNumberTrigger(item.favSurJuzNumber)
                        }  else   {
                            fragment.viewModel.suraTrigger.value = item.favSurJuzNumber
                        }
                    }
                }
            }
        }
        return Unit
    }

}
