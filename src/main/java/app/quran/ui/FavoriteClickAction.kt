/*
 * Handles the three taps on a favorite row, chosen by the action code given at construction: 0
 * opens the reading screen for the favorite, 1 removes it from the list and from the view model,
 * and any other value starts playback through view model triggers. Each branch finds the row from
 * holder.bindingAdapterPosition and reads the item from the passed adapter. It acts only when
 * adapter.listener is a FifteenLineFavoriteFragment, so other listener types do nothing.
 */
package app.quran.ui

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineFavoriteFragment
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import navigation.QuranReadingDirections

/**
 * Implements a plain () -> Unit so that it can be passed as the clickAction of
 * DebouncedClickListener.
 */
@Suppress("DEPRECATION")
class FavoriteClickAction(
    private val holder: FavoriteViewHolder,
    private val adapter: QuranItemAdapter,
    private val action:Int
) : () -> Unit {

    override fun invoke() {
       when(action){
           0->{
               Log.d("quranParagraph", ": ParaAdapter Click")
               // NO_POSITION means the holder is no longer bound to a row, so the tap is dropped
               // instead of reading an invalid index.
               if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                   val clickListener = adapter.listener
                   if (clickListener != null) {
                       val item = adapter.getItem(holder.bindingAdapterPosition)
                       val suraItemPosition = holder.bindingAdapterPosition
                       when (clickListener) {
                           is FifteenLineFavoriteFragment -> {
                               // Navigation runs only while the fragment reports that it is
                               // started, so taps that arrive at other times are ignored.
                               if (clickListener.isFragmentStarted()) {

                                   // A sura favorite passes favSurJuzNumber unchanged, while a juz
                                   // favorite passes it plus one as paraNumber; for example,
                                   // favSurJuzNumber 4 gives suraNumber 4 for a sura but
                                   // paraNumber 5 for a juz.
                                   val args = if (item.fromSura)
                                       QuranReadingDirections.actionToQuranReading(
                                           suraNameArabic = item.favSurJuzNameArabic,
                                           suraNameEnglish = item.favSurJuzNameEnglish,
                                           suraNumber = item.favSurJuzNumber,
                                           verses = item.favSurJuzVerses,
                                           startPage = item.favSurJuzStartPage,
                                           isSura = true
                                       )
                                   else
                                       QuranReadingDirections.actionToQuranReading(
                                           paraNameArabic = item.favSurJuzNameArabic,
                                           paraNameEnglish = item.favSurJuzNameEnglish,
                                           paraNumber = item.favSurJuzNumber + 1,
                                           verses = item.favSurJuzVerses,
                                           startPage = item.favSurJuzStartPage,
                                           isSura = false
                                       )

                                   clickListener.launchWhenCreated(
                                       R.id.sura_fragment,
                                       args
                                   )

                                   Log.d(
                                       "quranParagraph",
                                       "onSuraItemClick: = Sura Item Clicked = $suraItemPosition"
                                   )
                               }
                           }
                       }
                   }
               }
            return
           }
           1 -> {
               if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                   val clickListener = adapter.listener
                   if (clickListener != null) {
                       val item = adapter.getItem(holder.bindingAdapterPosition)
                       val suraItemPosition = holder.bindingAdapterPosition
                       when (clickListener) {
                           is FifteenLineFavoriteFragment -> {
                               if (clickListener.isFragmentStarted()) {
                                   // favNumber is captured before the list is edited, so
                                   // deleteFavData below receives the removed item's number.
                                   var favNumber = -1
                                   clickListener.apply {
                                       isActive = true
                                       favNumber = item.favSurJuzNumber
                                       if (item.fromSura) /*favSura*/ {
                                           quranViewModel.setFavTrigger(favNumber) // setting trigger index to select sura
                                       } else /*favJuz*/ {
                                           quranViewModel.setSurJuzNumberInput(favNumber) // setting trigger index to select Juz
                                       }
                                       // Here this.adapter is the fragment's own adapter, reached
                                       // through the apply receiver, and not the adapter field of
                                       // this action. The block is skipped when it is null.
                                       this.adapter?.apply {
                                           val favList = currentList.toMutableList()
                                           // When the removed row is the one showing its group
                                           // title and the next row is the same kind (both sura or
                                           // both juz), the next row gets isSurJuzTitleVisible =
                                           // true so the group keeps its heading. For example,
                                           // removing index 0 from [sura A with title, sura B, juz
                                           // C] leaves [sura B with title, juz C]. The size > 1
                                           // test already covers isNotEmpty.
                                           if (favList.isNotEmpty() && favList.size > 1) {
                                               if (
                                                   favList.get(suraItemPosition).isSurJuzTitleVisible
                                               ) { // current index Content
                                                   // Checking the index conditions if the next index item is exists or not
                                                   if (suraItemPosition + 1 < favList.size) {
                                                       val indexPlusOne = suraItemPosition + 1
                                                       // check if next index content is same as current
                                                       if (favList[suraItemPosition].fromSura == favList[indexPlusOne].fromSura) {
                                                           favList[indexPlusOne] = favList[indexPlusOne].copy(isSurJuzTitleVisible = true)
                                                       }
                                                   }
                                               }
                                           }
                                           // The edit works on a copy of currentList, and
                                           // submitting that copy lets ListAdapter diff it against
                                           // the old list.
                                           favList.removeAt(suraItemPosition)
                                           submitList(favList)
                                       }

                                       // The stored favorite is deleted only after the visible
                                       // list has been updated, keyed by its number and by whether
                                       // it is a sura.
                                       quranViewModel.deleteFavData(
                                           number = favNumber,
                                           isSura = item.fromSura
                                       )
                                   }
                               }
                           }
                       }
                   }
               }
              return
           }
           else ->{
               if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                   val clickListener = adapter.listener
                   if (clickListener != null) {
                       val item = adapter.getItem(holder.bindingAdapterPosition)
                       val suraItemPosition = holder.bindingAdapterPosition

                       when (clickListener) {
                           is FifteenLineFavoriteFragment -> {
                               // Sura favorites go through setSurJuzNumberTrigger and juz
                               // favorites through suraTrigger.update. Unlike the other two
                               // branches, this one does not check isFragmentStarted.
                               if (item.fromSura)
                                   clickListener.quranViewModel.setSurJuzNumberTrigger(item.favSurJuzNumber)
                               else
                                   clickListener.quranViewModel.suraTrigger.update(item.favSurJuzNumber)
                           }
                       }
                   }
               }
               return
           }
       }
    }
}
