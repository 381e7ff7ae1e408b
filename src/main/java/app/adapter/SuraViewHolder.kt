/*
 * Handles taps on a sura list row through a 500 ms debounced listener. The listener reads the
 * row's SuraListModel and, once the LineByLineSurahFragment taking the adapter's clickListener has
 * started, launches that sura through ParagraphFactory.create. Taps on rows without an adapter
 * position, or when no clickListener is set, are ignored.
 */
package app.adapter

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.binding.TranslationItemBinding
import quran.model.SuraListModel
import app.listener.DebouncedClickListener
import app.navigation.ParagraphFactory
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineSurahFragment
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated

class SuraViewHolder(adapter: TranslationAdapter,val binding: TranslationItemBinding): RecyclerView.ViewHolder(binding.root){
    init {
        binding.topSuraConstraint.apply {
            setOnClickListener(DebouncedClickListener(500L) {
                Log.d("quranParagraph",": SuraAdapter Click")
                if(bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // This adapter exposes clickListener, not listener, and it must be a
                    // LineByLineSurahFragment for the cast below to work.
                    val listener = adapter.clickListener ?: return@DebouncedClickListener Unit
                    val item = adapter.currentList[bindingAdapterPosition] as SuraListModel
                    val currentItemPosition = bindingAdapterPosition
                    listener.let {
                        (it as LineByLineSurahFragment).apply {
                            if (!isFragmentStarted()) {
                                // Fragment is not in STARTED state: do not proceed
                                return@let
                            }
                            val startIndex = item.suraStartIndex
                            val endIndex = item.suraEndIndex
                            // The sura fills the second title group and leaves the first null with
                            // number 0. Its number is shifted down by one: sura 2 is sent as 1.
                            // isSura is true and the flag is 32263, matching the sura branch of
                            // FavoriteViewHolder, which passes its stored favSurJuzNumber
                            // unchanged.
                            launchWhenCreated(2131296898, ParagraphFactory.create(null, null, 0,
                                item.suraNameArabic,
                                item.suraNameEnglish,
                                item.suraNumber - 1,
                                item.suraVerses,
                                item.suraStartPage,
                                true, false, false, false, 0, 0, startIndex, endIndex, 32263
                            ))
                        }
                    }
                }

            })
        }
        binding.suraIcon.apply {
            setOnClickListener(DebouncedClickListener(500L) {
                Log.d("quranParagraph",": SuraAdapter Click")
                if(bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val listener = adapter.clickListener ?: return@DebouncedClickListener Unit
                    val item = adapter.currentList[bindingAdapterPosition] as SuraListModel
                    val currentItemPosition = bindingAdapterPosition

                }

            })
        }
    }
}
