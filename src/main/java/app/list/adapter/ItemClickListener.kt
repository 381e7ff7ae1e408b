/*
 * Handles a click on a Quran list row or a calendar day, choosing its behaviour by caseNumber from
 * the untyped target, item and context it was built with. Cases 0, 2 and 4 pass a juz model to the
 * owning fragment, then flip the model's favourite flag and icon. Cases 1, 3 and 5 do the same for
 * a sura. They also replace that row in the fragment's adapter list and delete or insert a
 * favourite record through a view model. Any other number highlights a calendar day and stores the
 * result in an IntRef. Each branch casts its arguments, so they must match the case.
 */
package app.list.adapter

import android.view.View
import app.adapter.RowAdapter
import app.adapter.TranslationAdapter
import app.binding.DetailBodyBinding
import app.binding.TranslationItemBinding
import app.quran.ui.QuranItemAdapter
import app.quran.ui.SuraListAdapter
import audio.callback.JuzAudioCallback
import audio.callback.SurahAudioCallback
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.calendar.view.CalenderView
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranJuzFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranSurahFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineJuzFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineSurahFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineJuzFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineSurahFragment
import favourite.model.AyaPlaybackState
import fifteenline.callback.JuzListView
import fifteenline.callback.SurahListView
import kotlin.jvm.internal.Ref
import quran.model.ParaListModel
import quran.model.SuraListModel
import translated.callback.ItemCallback
import translated.callback.LineByLineJuzCallback
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.suraAdapter
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.playbackViewModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.deleteFifteenLineFavData

/**
 * A mismatch between caseNumber and the runtime types of target, item or context throws
 * ClassCastException only when the view is clicked, not at construction. position is the row index
 * used to address the fragment's adapter list in the sura cases.
 */
class ItemClickListener(private val target: Any?, private val item: Any?, private val position: Int, private val context: Any?, private val caseNumber: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Cases pair with screens by the casts they make: 0 and 1 with AudioQuranJuzFragment and
        // AudioQuranSurahFragment, 2 and 3 with the FifteenLine fragments, and 4 and 5 with the
        // LineByLine fragments.
        when (caseNumber) {
            0 -> {
                // The listener cast is nullable. When there is no listener, the fragment call is
                // skipped, but the favourite flag and icon below still flip.
                val listener = (target as ItemAdapter).listener as JuzAudioCallback?
                val para = item as ParaListModel
                if (listener != null) {
                    (listener as AudioQuranJuzFragment).toggleDownload(para, position)
                }
                // This mutates the shared ParaListModel in place, so other holders of the same
                // instance see the change. context here is the row's DetailBodyBinding.
                if (para.isJuzFavorite) {
                    para.isJuzFavorite = false
                    (context as DetailBodyBinding).image.setImageResource(R.drawable.ic_fav_unchecked)
                } else {
                    para.isJuzFavorite = true
                    (context as DetailBodyBinding).image.setImageResource(R.drawable.ic_fav_checked)
                }
            }

            // The current isSuraFavorite value decides both the list update and the database call.
            // It is read here, before the flip further down, so both see the new state.
            1 -> {
                val listener: SurahAudioCallback? = (target as PrayerAdapter).listener
                val sura = item as SuraListModel
                if (listener != null) {
                    val fragment = listener as AudioQuranSurahFragment
                    // This is a mutable copy of the adapter's current list. If suraAdapter or its
                    // currentList is null, the copy is null and the let blocks and the list update
                    // become no-ops.
                    val list = fragment.suraAdapter?.currentList?.toMutableList()
                    val suraNumber = sura.suraNumber
                    if (sura.isSuraFavorite) {
                        list?.let {
                            // The row is replaced with a copied model instead of being mutated, so
                            // the new list holds a different object at this index. position must
                            // be a valid index into currentList, or set throws
                            // IndexOutOfBoundsException.
                            it[position] = it[position].copy(isSuraFavorite = false)
                        } // replace with copied model
                        // A new read-only list instance is submitted, distinct from the adapter's
                        // current list object.
                        fragment.suraAdapter?.submitList(list?.toList())
                        // Records are keyed by sura number minus one, so sura 1 is deleted under 0
                        // and sura 114 under 113.
                        fragment.downloadViewModel.deleteAudioFavData(suraNumber - 1, true)
                    } else {
                        list?.let {
                            it[position] = it[position].copy(isSuraFavorite = true)
                        }
                        fragment.suraAdapter?.submitList(list?.toList())
                        // The favourite record copies the sura's names, verse count, start page
                        // and index range, and marks isSura true.
                        val favourite = AyaPlaybackState()
                        favourite.number = suraNumber - 1
                        favourite.nameArabic = sura.suraNameArabic
                        favourite.nameEnglish = sura.suraNameEnglish
                        favourite.verses = sura.suraVerses
                        favourite.startPage = sura.suraStartPage
                        favourite.isSura = true
                        // Each sura case writes its own playbackState: 2 here, 0 in case 3 and 1
                        // in case 5.
                        favourite.playbackState = 2
                        favourite.startIndex = sura.suraStartIndex
                        favourite.endIndex = sura.suraEndIndex
                        fragment.downloadViewModel.insertFavData(favourite)
                    }
                }
                // This flips the original item object, which the copy made earlier has already
                // replaced in the submitted list. It runs even when the listener is null.
                if (sura.isSuraFavorite) {
                    sura.isSuraFavorite = false
                    (context as DetailBodyBinding).image.setImageResource(R.drawable.ic_fav_unchecked)
                } else {
                    sura.isSuraFavorite = true
                    (context as DetailBodyBinding).image.setImageResource(R.drawable.ic_fav_checked)
                }
            }

            2 -> {
                // This mirrors case 0 for a QuranItemAdapter row, handing the juz and position to
                // toggleSuraDownload on FifteenLineJuzFragment.
                val listener = (target as QuranItemAdapter).listener as JuzListView?
                val para = item as ParaListModel
                if (listener != null) {
                    (listener as FifteenLineJuzFragment).toggleSuraDownload(para, position)
                }
                if (para.isJuzFavorite) {
                    para.isJuzFavorite = false
                    (context as DetailBodyBinding).image.setImageResource(R.drawable.ic_fav_unchecked)
                } else {
                    para.isJuzFavorite = true
                    (context as DetailBodyBinding).image.setImageResource(R.drawable.ic_fav_checked)
                }
            }

            3 -> {
                // This mirrors case 1 for SuraListAdapter. The delete and insert go through the
                // fragment's playbackViewModel instead of downloadViewModel.
                val listener: SurahListView? = (target as SuraListAdapter).listener
                val sura = item as SuraListModel
                if (listener != null) {
                    val fragment = listener as FifteenLineSurahFragment
                    val list = fragment.suraAdapter?.currentList?.toMutableList()
                    val suraNumber = sura.suraNumber
                    if (sura.isSuraFavorite) {
                        list?.let {
                            it[position] = it[position].copy(isSuraFavorite = false)
                        } // replace with copied model
                        fragment.suraAdapter?.submitList(list?.toList())
                        // The same minus-one key is used as in case 1: sura 3 is removed as 2.
                        fragment.playbackViewModel.deleteFifteenLineFavData(suraNumber - 1, true)
                    } else {
                        list?.let {
                            it[position] = it[position].copy(isSuraFavorite = true)
                        }
                        fragment.suraAdapter?.submitList(list?.toList())
                        val favourite = AyaPlaybackState()
                        favourite.number = suraNumber - 1
                        favourite.nameArabic = sura.suraNameArabic
                        favourite.nameEnglish = sura.suraNameEnglish
                        favourite.verses = sura.suraVerses
                        favourite.startPage = sura.suraStartPage
                        favourite.isSura = true
                        // This is the playbackState value for this list's records, 0, unlike the 2
                        // written in case 1.
                        favourite.playbackState = 0
                        favourite.startIndex = sura.suraStartIndex
                        favourite.endIndex = sura.suraEndIndex
                        fragment.playbackViewModel.insertFavData(favourite)
                    }
                }
                if (sura.isSuraFavorite) {
                    sura.isSuraFavorite = false
                    (context as DetailBodyBinding).image.setImageResource(R.drawable.ic_fav_unchecked)
                } else {
                    sura.isSuraFavorite = true
                    (context as DetailBodyBinding).image.setImageResource(R.drawable.ic_fav_checked)
                }
            }

            4 -> {
                // Line-by-line juz rows use RowAdapter and pass the juz to setParaSelected. Their
                // context is a TranslationItemBinding, whose favIcon is updated instead of image.
                val listener = (target as RowAdapter).listener as LineByLineJuzCallback?
                val para = item as ParaListModel
                if (listener != null) {
                    (listener as LineByLineJuzFragment).setParaSelected(para, position)
                }
                if (para.isJuzFavorite) {
                    para.isJuzFavorite = false
                    (context as TranslationItemBinding).favIcon.setImageResource(R.drawable.ic_fav_unchecked)
                } else {
                    para.isJuzFavorite = true
                    (context as TranslationItemBinding).favIcon.setImageResource(R.drawable.ic_fav_checked)
                }
            }

            5 -> {
                // This mirrors case 1 for TranslationAdapter, storing through databaseViewModel
                // and updating favIcon on a TranslationItemBinding.
                val listener: ItemCallback? = (target as TranslationAdapter).listener
                val sura = item as SuraListModel
                if (listener != null) {
                    val fragment = listener as LineByLineSurahFragment
                    val list = fragment.suraAdapter?.currentList?.toMutableList()
                    val suraNumber = sura.suraNumber
                    if (sura.isSuraFavorite) {
                        list?.let {
                            it[position] = it[position].copy(isSuraFavorite = false)
                        } // replace with copied model
                        fragment.suraAdapter?.submitList(list?.toList())
                        fragment.databaseViewModel.deleteLineFavData(suraNumber - 1, true)
                    } else {
                        list?.let {
                            it[position] = it[position].copy(isSuraFavorite = true)
                        }
                        fragment.suraAdapter?.submitList(list?.toList())
                        val favourite = AyaPlaybackState()
                        favourite.number = suraNumber - 1
                        favourite.nameArabic = sura.suraNameArabic
                        favourite.nameEnglish = sura.suraNameEnglish
                        favourite.verses = sura.suraVerses
                        favourite.startPage = sura.suraStartPage
                        favourite.isSura = true
                        // Records from this list are written with playbackState 1.
                        favourite.playbackState = 1
                        favourite.startIndex = sura.suraStartIndex
                        favourite.endIndex = sura.suraEndIndex
                        fragment.databaseViewModel.insertFavData(favourite)
                    }
                }
                if (sura.isSuraFavorite) {
                    sura.isSuraFavorite = false
                    (context as TranslationItemBinding).favIcon.setImageResource(R.drawable.ic_fav_unchecked)
                } else {
                    sura.isSuraFavorite = true
                    (context as TranslationItemBinding).favIcon.setImageResource(R.drawable.ic_fav_checked)
                }
            }

            else -> {
                // For any other caseNumber, target is an IntRef, item a CalenderView and context
                // its list of day text views. position minus 3 is passed as a string, so position
                // 10 sends "7", and the returned int is written to the ref's element.
                val lastSelectedPosition = CalenderView.DEFAULT_OFFSET
                (target as Ref.IntRef).element = (item as CalenderView).highlightSelectedDay((position - 3).toString(), context as List<com.google.android.material.textview.MaterialTextView>)
            }
        }
    }
}
