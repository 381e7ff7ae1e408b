/*
 * Gives the shared row bindings' generic views the names that the 15-line list code uses, so
 * several names can point at one view. It also reads untyped adapter rows as favourite or juz
 * models. Every Any extension is a hard cast, so reading a favourite field from a juz row, or the
 * reverse, throws ClassCastException. NestedSectionViewHolder pairs a page binding with the
 * adapter of its sections.
 */
package app.quran.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBodyBinding
import app.binding.DetailHeaderBinding
import app.binding.DialogBinding
import app.binding.StatusItemBinding
import quran.model.ParaListModel
import quran.model.QuranFavItemModel

// The 15-line rows' views under their layout names, over the shared row bindings' fields.

// Sura and juz row (layout quran_list_item).
internal val DetailBodyBinding.topConstraint get() = container
/**
 * playIcon and imgPlayPause are the same view, so setting one changes what the other shows.
 */
internal val DetailBodyBinding.playIcon get() = icon
internal val DetailBodyBinding.imgPlayPause get() = icon
/**
 * paraFavouriteIcon and bookmarkIcon likewise both resolve to image.
 */
internal val DetailBodyBinding.paraFavouriteIcon get() = image
internal val DetailBodyBinding.bookmarkIcon get() = image
internal val DetailBodyBinding.progressBar get() = progress
internal val DetailBodyBinding.textSurahNumber get() = iconLabel
internal val DetailBodyBinding.textSurahNameEng get() = title
internal val DetailBodyBinding.textVerseCount get() = subtitle
internal val DetailBodyBinding.imgSurahThumb get() = badge

// Favourite row (layout quran_fav_item).
internal val DetailHeaderBinding.topFavConstraint get() = container
internal val DetailHeaderBinding.favouriteIcon get() = leadingIcon
/**
 * favPlayIcon and imgPlayPause both resolve to icon.
 */
internal val DetailHeaderBinding.favPlayIcon get() = icon
internal val DetailHeaderBinding.imgPlayPause get() = icon
internal val DetailHeaderBinding.progressBar get() = progress
internal val DetailHeaderBinding.textTitleBookmark get() = caption
internal val DetailHeaderBinding.textSurahNumber get() = label
internal val DetailHeaderBinding.textSurahNameEng get() = title
internal val DetailHeaderBinding.textVerseCount get() = subtitle
internal val DetailHeaderBinding.imgSurahThumb get() = trailingIcon

// Section of a page (layout quran_page_section).
internal val StatusItemBinding.paraNestRoot get() = container
/**
 * layoutPageJuz and textInfo are the views that SectionImageTarget paints a loaded image behind.
 */
internal val StatusItemBinding.layoutPageJuz get() = footer
internal val StatusItemBinding.textInfo get() = divider
internal val StatusItemBinding.textSource get() = caption
internal val StatusItemBinding.pageText get() = title
internal val StatusItemBinding.juzText get() = subtitle
internal val StatusItemBinding.audioPlayPause get() = icon
internal val StatusItemBinding.tvParagraphQuran get() = action

// Page with its nested section list (layout quran_nested_section).
internal val DialogBinding.primaryButton get() = firstView
/**
 * These casts throw ClassCastException if the inflated layout puts another view type in that slot.
 */
internal val DialogBinding.card get() = secondView as ImageView
internal val DialogBinding.image get() = thirdView as ImageView
internal val DialogBinding.label: TextView get() = textView
internal val DialogBinding.footer get() = imageView
internal val DialogBinding.footerButton get() = lastView as ImageView

// Rows of QuranItemAdapter are read as Any; these give the fields of the model each mode holds.
internal fun QuranItemAdapter.getItem(position: Int): Any = currentList[position]
/**
 * The favourite fields below hold only for rows that are QuranFavItemModel.
 */
internal val Any.fromSura get() = (this as QuranFavItemModel).fromSura
internal val Any.favSurJuzNumber get() = (this as QuranFavItemModel).favSurJuzNumber
internal val Any.favSurJuzNameArabic get() = (this as QuranFavItemModel).favSurJuzNameArabic
internal val Any.favSurJuzNameEnglish get() = (this as QuranFavItemModel).favSurJuzNameEnglish
internal val Any.favSurJuzVerses get() = (this as QuranFavItemModel).favSurJuzVerses
internal val Any.favSurJuzStartPage get() = (this as QuranFavItemModel).favSurJuzStartPage
internal val Any.isSurJuzTitleVisible get() = (this as QuranFavItemModel).isSurJuzTitleVisible
/**
 * Returns whatever the model's copy yields, typed as Any, so the result can go back into the
 * adapter's list.
 */
internal fun Any.copy(isSurJuzTitleVisible: Boolean): Any =
    (this as QuranFavItemModel).copy(isSurJuzTitleVisible = isSurJuzTitleVisible)
/**
 * The juz fields hold only for rows that are ParaListModel.
 */
internal val Any.paraNameArabic get() = (this as ParaListModel).paraNameArabic
internal val Any.paraNameEnglish get() = (this as ParaListModel).paraNameEnglish
internal val Any.paraVerses get() = (this as ParaListModel).paraVerses
internal val Any.paraStartPage get() = (this as ParaListModel).paraStartPage

/** A page of the 15-line reader with the list of its sections. */
class NestedSectionViewHolder(val binding: DialogBinding, val quranAdapter: QuranItemAdapter) :
    RecyclerView.ViewHolder(binding.root)
