/*
 * Wires the three tap targets of a favorites row. Each uses a 500 ms debounced listener that looks
 * up the row's QuranFavItemModel in the adapter's current list and casts the adapter's listener to
 * LineByLineFavoriteFragment. Tapping the row body builds a reading target with
 * ParagraphFactory.create and launches it through the fragment. Tapping the favorite icon removes
 * the row from the shown list and deletes the stored favorite through the fragment's view model.
 * Tapping the play icon sets a view-model trigger with the item's number. Each handler stops early
 * when the holder has no adapter position or the adapter has no listener.
 */
package app.adapter

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.binding.StatusItemBinding
import app.listener.DebouncedClickListener
import app.navigation.ParagraphFactory
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineFavoriteFragment
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import quran.model.QuranFavItemModel

/**
 * The holder keeps no per-item state. The click lambdas capture the adapter itself, so its
 * listener and currentList are read at tap time, after any later submitList.
 */
class FavoriteViewHolder(adapter: RowAdapter,val binding: StatusItemBinding): RecyclerView.ViewHolder(binding.root){
    // The binding under the name the adapter fills the row through.
    @JvmField
    val statusItemBinding = binding

    /**
     * Listeners are attached once per holder, but the holder is recycled across rows. Each handler
     * therefore resolves its item from bindingAdapterPosition when the tap happens, not when the
     * holder is built.
     */
    init {
        binding.topFavConstraint.apply {
           setOnClickListener(DebouncedClickListener(500L) {
               Log.d("quranParagraph",": ParaAdapter Click")
               // The position is NO_POSITION while the row is being removed or before it is laid
               // out. Indexing currentList with it would throw, so the tap is dropped.
               if(bindingAdapterPosition != RecyclerView.NO_POSITION) {
                   val listener = adapter.listener ?: return@DebouncedClickListener Unit
                   // This cast requires every entry in this adapter's list to be a
                   // QuranFavItemModel; any other type throws ClassCastException.
                   val item = adapter.currentList[bindingAdapterPosition] as QuranFavItemModel
                   val currentItemPosition = bindingAdapterPosition
                   listener.let {
                       (it as LineByLineFavoriteFragment).apply {
                           if (!isFragmentStarted()) {
                               // Fragment is not in STARTED state: do not proceed
                               return@let
                           }
                           val surJuzStartIndex = item.surJuzStartIndex
                           val surJuzEndIndex = item.surJuzEndIndex
                           val favSurJuzVerses = item.favSurJuzVerses
                           val favSurJuzStartPage = item.favSurJuzStartPage
                           val foundSurah = item.fromSura
                           val favSurJuzArabicTitle: String?
                           val favSurJuzEnglishTitle: String?
                           val favSurJuzNumber: Int
                           val favSurJuzArabicTitleP: String?
                           val favSurJuzEnglishTitleP: String?
                           val favSurJuzNumberP: Int
                           val isSura: Boolean
                           val flags: Int
                           // A sura favorite fills the second (P) title group and leaves the first
                           // group null with number 0. A juz favorite does the reverse. For
                           // example, a juz item with favSurJuzNumber 4 is sent as number 5 in the
                           // first group, while a sura item with number 4 is sent as 4 in the
                           // second group.
                           if (foundSurah) {
                               favSurJuzArabicTitleP = item.favSurJuzNameArabic
                               favSurJuzEnglishTitleP = item.favSurJuzNameEnglish
                               favSurJuzNumberP = item.favSurJuzNumber
                               favSurJuzArabicTitle = null
                               favSurJuzEnglishTitle = null
                               favSurJuzNumber = 0
                               isSura = true
                               flags = 32263
                           } else {
                               favSurJuzArabicTitle = item.favSurJuzNameArabic
                               favSurJuzEnglishTitle = item.favSurJuzNameEnglish
                               // The +1 matches JuzViewHolder, which passes row position + 1 as
                               // the juz number. A stored 0 is sent as 1.
                               favSurJuzNumber = item.favSurJuzNumber + 1
                               favSurJuzArabicTitleP = null
                               favSurJuzEnglishTitleP = null
                               favSurJuzNumberP = 0
                               isSura = false
                               flags = 32312
                           }
                           // Apart from the two title groups, the verse data, the indices and the
                           // flag value, every argument is a fixed literal. The flag values are
                           // the same ones SuraViewHolder (32263) and JuzViewHolder (32312) pass
                           // for their own rows.
                           launchWhenCreated(2131296898, ParagraphFactory.create(favSurJuzArabicTitle,favSurJuzEnglishTitle,favSurJuzNumber, favSurJuzArabicTitleP, favSurJuzEnglishTitleP, favSurJuzNumberP, favSurJuzVerses, favSurJuzStartPage, isSura, false, false, false, 0, 0, surJuzStartIndex, surJuzEndIndex, flags))
                           Log.d("quranParagraph","onSuraItemClick: = Sura Item Clicked = $currentItemPosition")
                       }
                   }
               }

           })
       }
        binding.favouriteIcon.apply {
            setOnClickListener(DebouncedClickListener(500L) {
                if(bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val listener = adapter.listener ?: return@DebouncedClickListener Unit
                    val item = adapter.currentList[bindingAdapterPosition] as QuranFavItemModel
                    val currentItemPosition = bindingAdapterPosition
                    listener.let {
                        with(it as LineByLineFavoriteFragment) {
                            if (!isFragmentStarted()) return@let
                            // The fragment's isUpdating flag is raised before the view model and
                            // list change. This handler never lowers it.
                            isUpdating = true

                            // Capture props
                            val isSura = item.fromSura
                            val number = item.favSurJuzNumber

                            // Update ViewModel trigger
                            getQuranViewModel().apply {
                                // Sura favorites go through setFavTrigger and juz favorites
                                // through setSurJuzNumberInput, both with the item's raw number.
                                if (isSura) setFavTrigger(number)
                                else setSurJuzNumberInput(number)
                            }

                            // When favoriteAdapter is null the shown list is left as it is, but
                            // the stored favorite is still deleted below.
                            favoriteAdapter?.let { adapterLocal ->
                                // Local mutable copy
                                val currentListCopy = adapterLocal.currentList.map { it as QuranFavItemModel }.toMutableList()

                                // If the removed item carries the group title and the next item belongs
                                // to the same group, the title moves to the next item.
                                if (currentListCopy.isNotEmpty() &&
                                    currentListCopy.size > 1 &&
                                    currentListCopy[currentItemPosition].isSurJuzTitleVisible &&
                                    (currentItemPosition + 1) < currentListCopy.size &&
                                    currentListCopy[currentItemPosition].fromSura == (currentListCopy[currentItemPosition + 1].fromSura)
                                ) {
                                    // Example: [A (title shown), B] in the same group becomes [B
                                    // (title shown)]. If B belonged to the other group, it would
                                    // keep its own title state.
                                    val next = currentListCopy[currentItemPosition + 1]
                                    currentListCopy[currentItemPosition + 1] = next.copy(isSurJuzTitleVisible = true)
                                }

                                // Remove the item
                                currentListCopy.removeAt(currentItemPosition)

                                // Submit a single coherent snapshot
                                adapterLocal.submitList(ArrayList<Any>(currentListCopy))
                            }
                            // The deletion uses the same number and sura flag captured before the
                            // list edit, so it is correct even though the row is already gone.
                            getQuranViewModel().deleteLineFavData(number,isSura)
                        }
                    }
                }

            })
        }
        // Unlike the other two handlers, this one does not check whether the fragment is started.
        binding.favPlayIcon.apply {
            setOnClickListener(DebouncedClickListener(500L) {
                if(bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val listener = adapter.listener ?: return@DebouncedClickListener Unit
                    val item = adapter.currentList[bindingAdapterPosition] as QuranFavItemModel
                    val currentItemPosition = bindingAdapterPosition
                    (listener as LineByLineFavoriteFragment).apply {
                        val isSura = item.fromSura
                        val number = item.favSurJuzNumber
                        // A sura item calls setSurJuzNumberTrigger, and any other item writes its
                        // number directly into suraTrigger.value.
                        if (isSura) getQuranViewModel().setSurJuzNumberTrigger(number) else getQuranViewModel().suraTrigger.value = number
                    }
                }

            })
        }

    }
}
