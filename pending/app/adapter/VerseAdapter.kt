package app.adapter

import com.easy.quranapp.onetooneclass.databinding.DetailRowBinding
import com.easy.quranapp.onetooneclass.databinding.LineByLineItemBinding
import app.list.adapter.ParagraphDiffCallback
import app.model.QuranTranslateModel
import com.easy.quranapp.onetooneclass.utils.extentions.isValidIndex
import androidx.core.content.ContextCompat
import quran.model.QuranBookMItemModel
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView

/**
 * One adapter serves a single row kind for its whole life, fixed by viewType at construction.
 * indoPakFont is required, while arabicFont may be null.
 */
class VerseAdapter(
    val indoPakFont: Typeface,
    val arabicFont: Typeface?,
    val viewType: Int
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    if (viewType == 1) altDiffCallback else defaultDiffCallback
) {
    var payload: Any? = null

    /**
     * The layout is chosen by the constructor's viewType, not by itemViewType, so every row in one
     * adapter uses the same holder type. viewType 0 builds bookmark rows and any other value
     * builds line-by-line rows. The diff callback is picked by a different rule (only 1 selects
     * altDiffCallback), so viewType 2 gets line-by-line rows with the default callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val binding = DetailRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return BookmarkViewHolder(this, binding)
            }

            else -> {
                val binding = LineByLineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return LineByLineViewHolder(this, binding)
            }
        }
    }

    /**
     * This branches on the same viewType as onCreateViewHolder. The holder casts below hold only
     * while both methods keep the same split of 0 versus everything else.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val holder = viewHolder as BookmarkViewHolder
                // A null item returns without touching the holder, so its views keep the values
                // from their last bind.
                val model = getItem(position) as QuranBookMItemModel?
                if (model != null) {
                    val isSura = model.fromSura
                    val chapterNo = model.suraNumber
                    holder.binding.apply {
                        // The label is followed by ": " and the number, so chapter 5 ends in ":
                        // 5". isSura only chooses which label string is used.
                        if (isSura)
                            caption.text =
                                root.context.resources.getString(2131886654) + ": $chapterNo"
                        else
                            caption.text =
                                root.context.resources.getString(2131886647) + ": $chapterNo"

                        title.text =
                            root.context.resources.getString(2131886632) + ": " + model.surJuzNameEng

                        // Format 0 uses indoPakFont at 22 units and any other value uses
                        // arabicFont at 24. Both are converted to pixels by multiplying by
                        // density, so density 2.0 gives 44 px and 48 px.
                        if (model.quranArabicFormat == 0) {
                            subtitle.text = model.ayaText
                            // The typeface is reassigned only when it differs, so rebinding with
                            // the same font does not set it again.
                            if (subtitle.typeface != indoPakFont)
                                subtitle.typeface = indoPakFont
                            subtitle.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                22.0f * root.resources.displayMetrics.density
                            )
                        } else {
                            // The same two characters, U+06DF and U+0652, are passed here and for
                            // the Arabic basmala. Rows stay consistent only while both call sites
                            // use the same pair.
                            val arabic = model.ayaText.replace('\u06df', '\u0652')
                            subtitle.text = arabic
                            // arabicFont is nullable. When it is null, a null typeface is assigned
                            // here.
                            if (subtitle.typeface != arabicFont)
                                subtitle.typeface = arabicFont
                            subtitle.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                24.0f * root.resources.displayMetrics.density
                            )
                        }
                    }
                }
            }

            else -> {
                val holder = viewHolder as LineByLineViewHolder
                val currentList = this.currentList
                // The position is checked against currentList before getItem is called. A position
                // that fails the check leaves the holder exactly as it was.
                if (position.isValidIndex(currentList)) {
                    val model = getItem(position) as QuranTranslateModel?
                    if (model != null) {
                        val isSuraChanged = model.isSuraChange
                        val ayaChapterNo = model.suraNumber
                        holder.binding.apply {
                            // Visibility is set in both branches because holders are recycled. A
                            // row that showed a header for one item has to hide it again for the
                            // next.
                            if (isSuraChanged) {
                                // Each header load passes holder.binding with a different second
                                // argument: 0 here, 1 for the alternate colors and 2 otherwise.
                                headerImage.setBackgroundResource(2131165738)

                                // Both header views are shown together and hidden together below.
                                headerContainer.visibility = View.VISIBLE
                                headerLayout.visibility = View.VISIBLE

                                // isUthmaniFormat chooses both the basmala string resource and the
                                // typeface. Only the Uthmani version gets the character swap.
                                if (model.isUthmaniFormat) {
                                    val basmala =
                                        root.context.resources.getString(2131886162).replace('\u06df', '\u0652')
                                    basmalaText.text = basmala
                                    if (basmalaText.typeface != arabicFont)
                                        basmalaText.typeface = arabicFont
                                } else {
                                    val basmala = root.context
                                        .resources.getString(2131886161)
                                    basmalaText.text = basmala
                                    if (basmalaText.typeface != indoPakFont)
                                        basmalaText.typeface = indoPakFont
                                }

                                // Both color schemes set the same properties: the basmala color,
                                // the header tint, the count and number colors, and the header
                                // image tint. A recycled row therefore never keeps colors from the
                                // other scheme. Any property added to one branch needs a matching
                                // assignment in the other.
                                if (model.isDarkMode) {
                                    headerContainer.setBackgroundResource(2131165764)
                                    val transparentTextColor =
                                        ContextCompat.getColor(root.context, 2131034997)
                                    basmalaText.setTextColor(transparentTextColor)
                                    headerLayout.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            root.context,
                                            2131034938
                                        )

                                    val transparentColor =
                                        ContextCompat.getColor(root.context, 2131034923)
                                    countText.setTextColor(transparentColor)
                                    numberText.setTextColor(transparentColor)

                                    // When colorOrNull yields null, the header image keeps
                                    // whatever tint it had before.
                                    root.context?.let { ContextCompat.getColor(it, 2131034923) }
                                        ?.let { color ->
                                            headerImage.imageTintList =
                                                ColorStateList.valueOf(color)
                                        }
                                } else {
                                    headerContainer.setBackgroundResource(2131165763)
                                    val textColor =
                                        ContextCompat.getColor(root.context, 2131034152)
                                    basmalaText.setTextColor(textColor)
                                    headerLayout.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            root.context,
                                            2131034938
                                        )

                                    val transparentColor =
                                        ContextCompat.getColor(root.context, 2131034941)
                                    countText.setTextColor(transparentColor)
                                    numberText.setTextColor(transparentColor)

                                    root.context?.let { ContextCompat.getColor(it, 2131034941) }
                                        ?.let { color ->
                                            headerImage.imageTintList =
                                                ColorStateList.valueOf(color)
                                        }
                                }

                                // The verse count and the sura number are both padded to two digits.
                                countText.text = model.suraVerses.toString().padStart(2, '0')
                                numberText.text = ayaChapterNo.toString().padStart(2, '0')

                                // The sura icon is set after its tint.
                                headerImage.setImageResource(model.suraIcon)
                            } else {
                                headerContainer.visibility = View.GONE
                                headerLayout.visibility = View.GONE
                            }

                            // The verse text is excluded from accessibility services. It is not
                            // read out, while the reference and translation remain readable.
                            verseText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                            // When either script text is empty, the verse is hidden and the rest
                            // of this bind is skipped. The reference, translation, colors, sizes
                            // and icons then keep whatever a recycled holder showed for an earlier
                            // item.
                            if (model.indopakText.isEmpty() || model.uthmaniText.isEmpty()) {
                                verseText.visibility = View.GONE
                            } else {
                                // As with the header, both branches assign every color and tint,
                                // and isActive selects between two tints in each scheme.
                                // accentLayout and markerLayout always receive the same tint.
                                if (model.isDarkMode) {
                                    verseText.setTextColor(
                                        ContextCompat.getColor(root.context, 2131034997)
                                    )
                                    translationText.setTextColor(
                                        ContextCompat.getColor(root.context, 2131034997)
                                    )

                                    backgroundView.setBackgroundColor(
                                        ContextCompat.getColor(root.context, 2131034899)
                                    )

                                    accentLayout.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            root.context,
                                            if (model.isCurrentItemActive) 2131034241 else 2131034240
                                        )
                                    markerLayout.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            root.context,
                                            if (model.isCurrentItemActive) 2131034241 else 2131034240
                                        )
                                } else {
                                    verseText.setTextColor(
                                        ContextCompat.getColor(root.context, 2131034152)
                                    )
                                    translationText.setTextColor(
                                        ContextCompat.getColor(root.context, 2131034900)
                                    )

                                    backgroundView.setBackgroundColor(
                                        ContextCompat.getColor(root.context, 2131034242)
                                    )

                                    accentLayout.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            root.context,
                                            if (model.isCurrentItemActive) 2131034897 else 2131034997
                                        )
                                    markerLayout.backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            root.context,
                                            if (model.isCurrentItemActive) 2131034897 else 2131034997
                                        )
                                }

                                // isMarked chooses between two drawables for markIcon. Because
                                // both cases load one, a recycled row never shows a stale mark.
                                if (model.isAyatBookmarked) {
                                    Glide.with(root.context).load(2131165918).into(markIcon)
                                } else {
                                    Glide.with(root.context).load(2131165919).into(markIcon)
                                }

                                verseText.visibility = View.VISIBLE

                                // The reference is built from the chapter number and the aya
                                // number, so chapterNo 2 with ayaNo 255 gives "Ayah 2.255".
                                val referenceText =
                                    "Ayah $ayaChapterNo" + "." + model.ayaNumber
                                this.referenceText.text = referenceText

                                // translationMode 1 shows altTranslation. Mode 0 and every other
                                // value show translation.
                                val text = when {
                                    model.translationLanguageType == 0 -> {
                                        model.engKanzulIrfan
                                    }

                                    model.translationLanguageType != 0 && model.translationLanguageType == 1 -> {
                                        model.urduKanzulIrfan
                                    }

                                    else -> {
                                        model.engKanzulIrfan
                                    }
                                }
                                translationText.text = text

                                // The typeface is changed only when it differs from the current
                                // one, for the same reason as in bookmark rows.
                                if (model.isUthmaniFormat) {
                                    verseText.text = model.uthmaniText
                                    if (verseText.typeface != arabicFont)
                                        verseText.typeface = arabicFont
                                } else {
                                    verseText.text = model.indopakText
                                    if (verseText.typeface != indoPakFont)
                                        verseText.typeface = indoPakFont
                                }

                                // LinkMovementMethod makes clickable spans in the verse respond to
                                // touch. It is set only once per view, not on every rebind.
                                if (verseText.movementMethod == null)
                                    verseText.movementMethod = LinkMovementMethod.getInstance()

                                val context = root.context

                                // fontSizeLevel runs from 0 to 5, and any other value falls back
                                // to level 0's sizes. Each level adds 2 to the verse size, 1 to
                                // the reference and 1 to the translation, and the Arabic font is
                                // always 2 larger than indoPak. For example, level 3 at density
                                // 3.0 gives an indoPak verse of 28 × 3 = 84 px, an Arabic verse of
                                // 90 px, a reference of 51 px and a translation of 57 px.
                                when (model.arabicTextSize) {
                                    0 -> {
                                        verseText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            if (!model.isUthmaniFormat) {
                                                root.resources.displayMetrics.density * 22.0f
                                            } else {
                                                root.resources.displayMetrics.density * 24.0f
                                            }
                                        )

                                        // These sizes use displayMetrics.density rather than
                                        // scaledDensity, so the system font scale does not enlarge
                                        // the reference or the translation.
                                        this.referenceText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            context.resources.displayMetrics.density * 14.0f
                                        )

                                        translationText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            context.resources.displayMetrics.density * 16.0f
                                        )
                                    }

                                    1 -> {
                                        verseText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            if (!model.isUthmaniFormat) {
                                                root.resources.displayMetrics.density * 24.0f
                                            } else {
                                                root.resources.displayMetrics.density * 26.0f
                                            }
                                        )

                                        this.referenceText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            context.resources.displayMetrics.density * 15.0f
                                        )

                                        translationText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            context.resources.displayMetrics.density * 17.0f
                                        )
                                    }

                                    2 -> {
                                        verseText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            if (!model.isUthmaniFormat) {
                                                root.resources.displayMetrics.density * 26.0f
                                            } else {
                                                root.resources.displayMetrics.density * 28.0f
                                            }
                                        )

                                        this.referenceText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            context.resources.displayMetrics.density * 16.0f
                                        )

                                        translationText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            context.resources.displayMetrics.density * 18.0f
                                        )
                                    }

                                    3 -> {
                                        verseText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            if (!model.isUthmaniFormat) {
                                                root.resources.displayMetrics.density * 28.0f
                                            } else {
                                                root.resources.displayMetrics.density * 30.0f
                                            }
                                        )

                                        this.referenceText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            context.resources.displayMetrics.density * 17.0f
                                        )

                                        translationText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            context.resources.displayMetrics.density * 19.0f
                                        )
                                    }

                                    4 -> {
                                        verseText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            if (!model.isUthmaniFormat) {
                                                root.resources.displayMetrics.density * 30.0f
                                            } else {
                                                root.resources.displayMetrics.density * 32.0f
                                            }
                                        )

                                        this.referenceText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            context.resources.displayMetrics.density * 18.0f
                                        )

                                        translationText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            context.resources.displayMetrics.density * 20.0f
                                        )
                                    }

                                    5 -> {
                                        verseText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            if (!model.isUthmaniFormat) {
                                                root.resources.displayMetrics.density * 32.0f
                                            } else {
                                                root.resources.displayMetrics.density * 34.0f
                                            }
                                        )

                                        this.referenceText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            context.resources.displayMetrics.density * 19.0f
                                        )

                                        translationText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            context.resources.displayMetrics.density * 21.0f
                                        )
                                    }

                                    else -> {
                                        verseText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            if (!model.isUthmaniFormat) {
                                                root.resources.displayMetrics.density * 22.0f
                                            } else {
                                                root.resources.displayMetrics.density * 24.0f
                                            }
                                        )

                                        this.referenceText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            context.resources.displayMetrics.density * 14.0f
                                        )

                                        translationText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            context.resources.displayMetrics.density * 16.0f
                                        )
                                    }
                                }

                                // isToggled chooses the stateIcon drawable, and both states always
                                // load an image.
                                if (model.isCurrentItemPlaying)
                                    Glide.with(root.context).load(2131165840).into(stateIcon)
                                else
                                    Glide.with(root.context).load(2131165839).into(stateIcon)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {}

    companion object {
        /**
         * These live in the companion so the superclass constructor call can reach them, and every
         * adapter instance shares them.
         */
        val defaultDiffCallback = ParagraphDiffCallback(11)
        val altDiffCallback = ParagraphDiffCallback(12)
    }
}
