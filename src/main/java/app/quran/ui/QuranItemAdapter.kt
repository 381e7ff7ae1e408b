/*
 * RecyclerView list adapter that binds one of three row kinds, chosen by a mode fixed at
 * construction rather than by RecyclerView's per-item view type. Mode 0 shows Quran paragraphs in
 * one of two typefaces, mode 1 shows favourite sura or juz rows, and any other mode shows juz rows
 * with a bookmark toggle. Two Any? fields serve both roles: in mode 0 they hold the typefaces, and
 * in other modes they hold the listener and a verses label. onCreateViewHolder stores that label
 * before any row is bound, so binds can read it.
 */
package app.quran.ui

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBodyBinding
import app.binding.DetailHeaderBinding
import app.binding.StatusItemBinding
import app.color.ColorResolver
import app.list.adapter.ItemClickListener
import app.list.adapter.ParagraphDiffCallback
import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.utils.extentions.isValidIndex
import quran.model.ParaListModel
import quran.model.ParagraphModel
import quran.model.QuranFavItemModel

class QuranItemAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {


    /**
     * The adapter's row mode. Both onCreateViewHolder and onBindViewHolder branch on it, so every
     * row of one adapter uses the same layout.
     */
    private var viewType: Int = 0
    /**
     * Mode 0 binding casts this to Typeface, so in mode 0 it must stay a Typeface.
     */
    private var uthmaniFont: Any? = null
    /**
     * Mode 0 casts this to Typeface. Modes 1 and 2 cast it to String?, after onCreateViewHolder
     * overwrites it with the verses label.
     */
    private var indoPakFont: Any? = null

    /** The list fragment the rows call back; modes 1 and 2 keep it where mode 0 keeps a font. */
    var listener: Any?
        get() = uthmaniFont
        set(value) {
            uthmaniFont = value
        }

    /** The verses label of modes 1 and 2, kept where mode 0 keeps the other font. */
    var versesLabel: Any?
        get() = indoPakFont
        set(value) {
            indoPakFont = value
        }

    /**
     * Paragraph mode (0): stores both typefaces and compares rows with TEXT_DIFF.
     */
    constructor(indoPakFont: Typeface, uthmaniFont: Typeface) : super(TEXT_DIFF) {
        this.indoPakFont = indoPakFont
        this.uthmaniFont = uthmaniFont
        viewType = 0
    }

    /** The juz (2) or favourites (1) list, with its diff callback. */
    constructor(diffCallback: androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>, viewType: Int) : super(diffCallback) {
        this.viewType = viewType
    }

    /**
     * Same as the diff-callback constructor, but the caller supplies a full AsyncDifferConfig.
     */
    constructor(asyncDifferConfig: AsyncDifferConfig<Any>, viewType: Int) : super(
        asyncDifferConfig
    ) {
        this.viewType = viewType
    }


    /**
     * Each branch casts the holder to the class that onCreateViewHolder created for the same mode.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val sectionHolder = holder as SectionViewHolder
                // Only mode 0 checks the index against currentList before calling getItem; modes 1
                // and 2 index directly.
                if (position.isValidIndex(currentList)) {
                    val item = getItem(position) as ParagraphModel?
                    if (item != null) {
                        sectionHolder.binding.apply {
                            val isFav: Boolean = item.isFavorite
                            val indoPakTypeface = indoPakFont as Typeface
                            val uthmaniTypeface = uthmaniFont as Typeface
                            // Rows are recycled, so every path sets visibility explicitly:
                            // favourite paragraphs show the page/juz block and info label, and
                            // other paragraphs hide both.
                            if (isFav) {


                                Glide.with(root.context).load(R.drawable.bookmark)
                                    .into(SectionImageTarget(this, 0))
                                layoutPageJuz.visibility = View.VISIBLE
                                textInfo.visibility = View.VISIBLE
                                if (item.isUthmaniMode) {
                                    // In Uthmani mode the wakf string is shown with each U+06DF
                                    // replaced by U+0652 and drawn in the Uthmani typeface.
                                    val result =
                                        root.context.resources.getString(R.string.wakf)
                                            .replace('\u06DF', '\u0652')
                                    textSource.text = result
                                    // A recycled row may still carry the other typeface from an
                                    // earlier bind, so the typeface is compared and replaced only
                                    // when different.
                                    if (textSource.typeface != uthmaniTypeface) {
                                        textSource.typeface = uthmaniTypeface
                                    }
                                } else {
                                    textSource.text =
                                        root.context.resources.getString(R.string.para)
                                    if (textSource.typeface != indoPakTypeface) {
                                        textSource.typeface = indoPakTypeface
                                    }
                                }
                                val pageTextView = pageText
                                val juzTextview = juzText
                                // A playing row gets the play drawable, white source text and
                                // gray_light page, juz and icon tints. A row that is not playing
                                // gets the pause drawable, primary_base text and white_normal
                                // tints. The info tint is the same in both.
                                if (item.isPlaying) {

                                    Glide.with(root.context).load(R.drawable.play)
                                        .into(SectionImageTarget(this, 1))

                                    textSource.setTextColor(root.context.resources.getColor(R.color.white_text))

                                    textInfo.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            root.context, R.color.white_high_normal
                                        )

                                    pageTextView.setTextColor(
                                        root.context.resources.getColor(
                                            R.color.gray_light
                                        )
                                    )

                                    juzTextview.setTextColor(
                                        root.context.resources.getColor(
                                            R.color.gray_light
                                        )
                                    )

                                    // The icon tint changes only when ColorResolver.resolve
                                    // returns a non-null color.
                                    root.context?.let { ctx ->
                                        ColorResolver.resolve(ctx, R.color.gray_light)
                                    }?.let { resolved -> audioPlayPause.imageTintList = ColorStateList.valueOf(resolved) }


                                } else {

                                    Glide.with(root.context).load(R.drawable.pause)
                                        .into(SectionImageTarget(this, 2))

                                    textSource.setTextColor(root.context.resources.getColor(R.color.primary_base))

                                    textInfo.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            root.context, R.color.white_high_normal
                                        )


                                    pageTextView.setTextColor(
                                        root.context.resources.getColor(
                                            R.color.white_normal
                                        )
                                    )

                                    juzTextview.setTextColor(
                                        root.context.resources.getColor(
                                            R.color.white_normal
                                        )
                                    )

                                    root.context?.let { ctx ->
                                        ColorResolver.resolve(ctx, R.color.white_normal)
                                    }?.let { resolved -> audioPlayPause.imageTintList = ColorStateList.valueOf(resolved) }

                                }

                                // Page and juz numbers are shown with at least two digits: 5
                                // becomes "05", and 114 stays "114".
                                pageTextView.text =
                                    item.pageNumber.toString().padStart(2, '0')

                                juzTextview.text =
                                    item.juzNumber.toString().padStart(2, '0')

                                Glide.with(root.context).load(item.iconRes)
                                    .into(audioPlayPause)
                            } else {
                                // Non-favourite rows leave the play state and page numbers
                                // untouched because the block showing them is hidden.
                                layoutPageJuz.visibility = View.GONE
                                textInfo.visibility = View.GONE
                            }

                            // The paragraph text view is excluded from accessibility services on
                            // every bind.
                            tvParagraphQuran.importantForAccessibility =
                                View.IMPORTANT_FOR_ACCESSIBILITY_NO
                            // hidden only when one of the texts is present but empty
                            if (item.indoPakText?.isEmpty() != true && item.uthmaniText?.isEmpty() != true) {
                                // A null text passes the check above, so the view is shown and
                                // setting null leaves it blank.
                                tvParagraphQuran.visibility = View.VISIBLE
                                if (item.isUthmaniMode) {
                                    // If setText throws, the view is cleared and the typeface
                                    // below is still applied. The IndoPak branch behaves the same.
                                    try {
                                        tvParagraphQuran.text = item.uthmaniText
                                    } catch (
                                        _: IndexOutOfBoundsException
                                    ) {
                                        Log.d(
                                            "quranDisplayIndexBound",
                                            "populateItemRows: IndexOutOfBoundsException Uthmani "
                                        )
                                        tvParagraphQuran.text = ""
                                    }
                                    if (tvParagraphQuran.typeface != uthmaniTypeface) {
                                        tvParagraphQuran.typeface = uthmaniTypeface
                                    }
                                } else {
                                    try {
                                        tvParagraphQuran.text = item.indoPakText
                                    } catch (_: IndexOutOfBoundsException) {
                                        Log.d(
                                            "quranDisplayIndexBound",
                                            "populateItemRows: IndexOutOfBoundsException IndoPak "
                                        )
                                        tvParagraphQuran.text = ""
                                    }
                                    if (tvParagraphQuran.typeface != indoPakTypeface) {
                                        tvParagraphQuran.typeface = indoPakTypeface
                                    }
                                }
                                // LinkMovementMethod makes clickable spans in the paragraph
                                // respond to taps. It is installed once per view and kept across
                                // rebinds.
                                if (tvParagraphQuran.movementMethod == null) {
                                    tvParagraphQuran.movementMethod =
                                        LinkMovementMethod.getInstance()
                                }
                                // Size is (22 + 2 × level) dp for IndoPak and 2 dp more for
                                // Uthmani, converted to pixels with display density, so system
                                // font scale is not applied. Levels outside 0 to 5 fall back to
                                // level 0. Example: level 3, Uthmani, density 2.0 gives 30 × 2 =
                                // 60 px.
                                val fontSize = item.textSizeLevel
                                val isUthmani = item.isUthmaniMode
                                val context = root.context


                                tvParagraphQuran.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX, when (fontSize) {
                                        0 -> if (!isUthmani) context.resources.displayMetrics.density * 22f else context.resources.displayMetrics.density * 24f
                                        1 -> if (!isUthmani) context.resources.displayMetrics.density * 24f else context.resources.displayMetrics.density * 26f
                                        2 -> if (!isUthmani) context.resources.displayMetrics.density * 26f else context.resources.displayMetrics.density * 28f
                                        3 -> if (!isUthmani) context.resources.displayMetrics.density * 28f else context.resources.displayMetrics.density * 30f
                                        4 -> if (!isUthmani) context.resources.displayMetrics.density * 30f else context.resources.displayMetrics.density * 32f
                                        5 -> if (!isUthmani) context.resources.displayMetrics.density * 32f else context.resources.displayMetrics.density * 34f
                                        else -> if (!isUthmani) context.resources.displayMetrics.density * 22f else context.resources.displayMetrics.density * 24f
                                    }

                                )
                            }

                            else {
                                // Reached when a text is present but empty; the paragraph view is
                                // hidden.
                                tvParagraphQuran.visibility = View.GONE
                            }

                        }
                    }
                }
            }

            1 -> {
                // Favourite rows show a progress bar and a play or pause button from the item's
                // flags.
                val favoriteHolder = holder as FavoriteViewHolder
                val getParaList = getItem(position) as QuranFavItemModel?
                if (getParaList != null) {
                    favoriteHolder.binding.apply {
                        if (getParaList.isProgressBarShow) {
                            progressBar.visibility = View.VISIBLE
                        } else {
                            progressBar.visibility = View.GONE
                        }
                        when (getParaList.isFavPlaying) {
                            true -> imgPlayPause.setImageResource(R.drawable.pause_button)
                            false -> imgPlayPause.setImageResource(R.drawable.play_button)
                        }
                        Log.d(
                            "favDiffUtil",
                            "populateItemRows: Fav Title = $position"
                        )


                        // The section title is shown only on rows flagged for it, reading either
                        // sura_name or juz_name by fromSura.
                        if (getParaList.isSurJuzTitleVisible) {
                            textTitleBookmark.visibility = View.VISIBLE
                            if (getParaList.fromSura) {
                                textTitleBookmark.text =
                                    root.resources.getString(R.string.sura_name)
                            } else {
                                textTitleBookmark.text =
                                    root.resources.getString(R.string.juz_name)
                            }
                        } else {
                            textTitleBookmark.visibility = View.GONE
                        }
                        // favSurJuzNumber is displayed one higher: 0 shows "1".
                        textSurahNumber.text = (getParaList.favSurJuzNumber + 1).toString()
                        textSurahNameEng.text =
                            getParaList.favSurJuzNameEnglish.toString().trim()
                        // Joins the label stored by onCreateViewHolder and the verse count with a
                        // space, so a label L and 7 give "L 7"; trim strips outer whitespace.
                        textVerseCount.text =
                            "${indoPakFont as String?} ${getParaList.favSurJuzVerses}".trim()

                        imgSurahThumb.setImageResource(getParaList.paraSuraIcon)
                    }
                }
            }

            else -> {
                // Juz rows show progress, a play or pause button, name, verse count, icon and a
                // bookmark toggle.
                val juzHolder = holder as JuzViewHolder
                val getParaList = getItem(position) as ParaListModel?
                if (getParaList != null) {
                    val isProgressBarShow = getParaList.isProgressBarShow
                    juzHolder.binding.apply {
                        progressBar.visibility =
                            if (isProgressBarShow) View.VISIBLE else View.GONE
                        when (getParaList.isParaPlaying) {
                            true -> imgPlayPause.setImageResource(R.drawable.pause_button)
                            false -> imgPlayPause.setImageResource(R.drawable.play_button)
                        }
                        // The shown number comes from list position, not the model: position 0
                        // shows "1", so numbering follows the current list order.
                        textSurahNumber.text = (position + 1).toString()
                        textSurahNameEng.text = getParaList.paraNameEnglish.toString().trim()
                        textVerseCount.text =
                            "${indoPakFont as String?} ${getParaList.paraVerses}".trim()

                        imgSurahThumb.setImageResource(getParaList.paraIcon)
                        // isJuzFavorite chooses between the two bookmark drawables on every bind,
                        // so recycled rows never keep the previous row's state.
                        val isFavSurah = getParaList.isJuzFavorite
                        bookmarkIcon.setImageResource(
                            if (isFavSurah) R.drawable.bookmark__2_ else R.drawable.bookmark_2
                        )
                        // A new ItemClickListener is attached on each bind, carrying this bind's
                        // item, position, binding and the code 2.
                        bookmarkIcon.setOnClickListener(
                            ItemClickListener(
                                this@QuranItemAdapter,
                                getParaList, position, this, 2
                            )
                        )

                    }
                }
            }
        }
    }

    /**
     * The viewType argument is ignored; the adapter's own mode picks the binding and holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> SectionViewHolder(
                StatusItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            1 -> {
                val binding =
                    DetailHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Overwrites the field with the verses label each time a holder is created, so
                // later binds of modes 1 and 2 read it as String?.
                indoPakFont = binding.root.context.getString(R.string.verses_label)
                FavoriteViewHolder(this, binding)
            }

            else -> {
                val binding =
                    DetailBodyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Same label store as mode 1, made before any juz row is bound.
                indoPakFont = binding.root.context.getString(R.string.verses_label)
                JuzViewHolder(this, binding)
            }
        }
    }

    /**
     * Shared diff callbacks; TEXT_DIFF is the one the Typeface constructor passes to the
     * superclass.
     */
    companion object {
        val TEXT_DIFF = ParagraphDiffCallback(4)
        val BOOKMARK_DIFF = ParagraphDiffCallback(6)
        val PARAGRAPH_DIFF = ParagraphDiffCallback(7)
    }
}
