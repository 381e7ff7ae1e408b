/*
 * Handles taps on a juz list row, each through a 500 ms debounced listener that reads the row's
 * ParaListModel and casts the adapter's listener to LineByLineJuzFragment. Tapping the row body
 * launches that juz through ParagraphFactory.create. The favorite button hands the item and its
 * position to setParaSelected.
 */
package app.adapter

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.binding.TranslationItemBinding
import quran.model.ParaListModel
import app.listener.DebouncedClickListener
import app.navigation.ParagraphFactory
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineJuzFragment
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated

class JuzViewHolder(adapter: RowAdapter,val binding: TranslationItemBinding): RecyclerView.ViewHolder(binding.root){
    init {
        binding.root.apply {
           setOnClickListener(DebouncedClickListener(500L) {
               Log.d("quranParagraph",": ParaAdapter Click")
               // The NO_POSITION guard drops taps on rows that are being removed or are not yet
               // laid out.
               if(bindingAdapterPosition != RecyclerView.NO_POSITION) {
                   val listener = adapter.listener ?: return@DebouncedClickListener Unit
                   val item = adapter.currentList[bindingAdapterPosition] as ParaListModel
                   val currentItemPosition = bindingAdapterPosition
                   listener.let {
                       (it as LineByLineJuzFragment).apply {
                           if (!isFragmentStarted()) {
                               // Fragment is not in STARTED state: do not proceed
                               return@let
                           }
                           val paraStartIndex = item.paraStartIndex
                           val paraEndIndex = item.paraEndIndex
                           // The juz number comes from the row position, not from the item: row 0
                           // is sent as 1. So the list must be kept in juz order. The sura title
                           // group is null/null/0, with isSura false and flag 32312, the same
                           // values as the juz branch of FavoriteViewHolder.
                           launchWhenCreated(2131296898, ParagraphFactory.create(item.paraNameArabic,item.paraNameEnglish, currentItemPosition + 1, null, null, 0, item.paraVerses, item.paraStartPage, false, false, false, false, 0, 0, paraStartIndex, paraEndIndex, 32312))
                       }
                   }
               }

           })
       }
        binding.favButton.apply {
            setOnClickListener(DebouncedClickListener(500L) {
                if(bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val listener = adapter.listener ?: return@DebouncedClickListener Unit
                    val item = adapter.currentList[bindingAdapterPosition] as ParaListModel
                    val currentItemPosition = bindingAdapterPosition
                    (listener as LineByLineJuzFragment).setParaSelected(item, currentItemPosition)
                }

            })
        }
        binding.suraIcon.apply {
            setOnClickListener(DebouncedClickListener(500L) {
                if(bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val listener = adapter.listener ?: return@DebouncedClickListener Unit
                    val item = adapter.currentList[bindingAdapterPosition] as ParaListModel
                    val currentItemPosition = bindingAdapterPosition
                }

            })
        }
    }
}
