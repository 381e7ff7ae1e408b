/*
 * Shows Quran content in a RecyclerView in one of two row kinds, picked for the adapter's whole
 * life by the constructor's viewType: bookmark rows for 0 and line-by-line verse rows for any
 * other value. onCreateViewHolder inflates the matching layout, looks up every required child
 * view, and wraps them in a binding and holder. onBindViewHolder uses the same viewType to cast
 * the holder and the item, then fills text, typefaces, colors, pixel text sizes and Glide-loaded
 * images from the item model. Both row kinds share the two typefaces passed in, and the diff
 * callback is one of two shared instances, chosen once at construction. Items are typed Any, so
 * submitted lists must hold QuranBookMItemModel in mode 0 and QuranTranslateModel otherwise, or
 * the casts in onBindViewHolder throw.
 */
package app.adapter

import app.binding.DetailRowBinding
import app.binding.LineByLineRowBinding
import app.list.adapter.ParagraphDiffCallback
import app.model.QuranTranslateModel
import com.easy.quranapp.onetooneclass.utils.extentions.isValidIndex
import compat.Colors
import compat.Tints
import quran.model.QuranBookMItemModel
import views.ViewFinder
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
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
 * One adapter instance serves a single row kind for every position. The diff callback is chosen
 * before the class body runs: viewType 1 pairs line rows with altDiffCallback, while viewType 0
 * and values such as 2 use defaultDiffCallback. indoPakFont is required, but arabicFont may be
 * null, and the binding code then compares against that null typeface and assigns it.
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
     * The layout comes from the constructor's viewType, and the itemViewType argument from
     * RecyclerView is not consulted. Each branch either returns a holder whose binding has every
     * child view it looked up, or throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                // attachToRoot is false because RecyclerView attaches the row itself; parent is
                // still passed so the row's layout params are resolved against it.
                val view = LayoutInflater.from(parent.context).inflate(2131493042, parent, false)
                // Binds the row views, reporting the first missing ID.
                var missingId = 2131296456
                // missingId is updated just before each lookup. When a lookup comes back null, the
                // nested ifs fall through with that ID still stored, and the code after the chain
                // names it in the exception.
                val titleText = ViewFinder.findChildViewById(view, 2131296456) as MaterialTextView?
                if (titleText != null) {
                    missingId = 2131296457
                    val verseText = ViewFinder.findChildViewById(view, 2131296457) as MaterialTextView?
                    if (verseText != null) {
                        missingId = 2131296460
                        val iconView = ViewFinder.findChildViewById(view, 2131296460) as ImageView?
                        if (iconView != null) {
                            missingId = 2131296461
                            val detailText = ViewFinder.findChildViewById(view, 2131296461) as MaterialTextView?
                            if (detailText != null) {
                                missingId = 2131296462
                                val numberText = ViewFinder.findChildViewById(view, 2131296462) as MaterialTextView?
                                if (numberText != null) {
                                    missingId = 2131296799
                                    val dividerView = ViewFinder.findChildViewById(view, 2131296799)
                                    if (dividerView != null) {
                                        // The inflated root must itself be a ConstraintLayout. If
                                        // it is not, this cast throws ClassCastException instead
                                        // of the missing-view exception.
                                        val layout = view as ConstraintLayout
                                        val binding = DetailRowBinding(
                                            layout, titleText, verseText, iconView,
                                            detailText, numberText, dividerView, 0
                                        )
                                        return BookmarkViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null. getResourceName turns the stored
                // numeric ID into its full resource name, so the message names the view. For
                // example, a null detail text leaves missingId at the fourth lookup's ID.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                // Line-by-line branch, used for every viewType other than 0. It follows the same
                // record-then-look-up chain as the bookmark branch, over seventeen required child
                // views.
                val view = LayoutInflater.from(parent.context).inflate(2131493048, parent, false)
                var missingId = 2131296402
                val translationText = ViewFinder.findChildViewById(view, 2131296402) as MaterialTextView?
                if (translationText != null) {
                    missingId = 2131296437
                    val referenceText = ViewFinder.findChildViewById(view, 2131296437) as MaterialTextView?
                    if (referenceText != null) {
                        missingId = 2131296438
                        // This child is cast to a plain TextView, unlike the MaterialTextView
                        // casts around it, so the layout may use either class at this ID.
                        val verseText = ViewFinder.findChildViewById(view, 2131296438) as TextView?
                        if (verseText != null) {
                            missingId = 2131296449
                            val headerLayout = ViewFinder.findChildViewById(view, 2131296449) as ConstraintLayout?
                            if (headerLayout != null) {
                                missingId = 2131296450
                                val basmalaText = ViewFinder.findChildViewById(view, 2131296450) as MaterialTextView?
                                if (basmalaText != null) {
                                    missingId = 2131296458
                                    val markerLayout = ViewFinder.findChildViewById(view, 2131296458) as ConstraintLayout?
                                    if (markerLayout != null) {
                                        missingId = 2131296477
                                        val stateIcon = ViewFinder.findChildViewById(view, 2131296477) as ImageView?
                                        if (stateIcon != null) {
                                            missingId = 2131296479
                                            val extraIcon = ViewFinder.findChildViewById(view, 2131296479) as ImageView?
                                            if (extraIcon != null) {
                                                missingId = 2131296487
                                                val markIcon = ViewFinder.findChildViewById(view, 2131296487) as ImageView?
                                                if (markIcon != null) {
                                                    missingId = 2131296488
                                                    if ((ViewFinder.findChildViewById(view, 2131296488) as ProgressBar?) != null) {
                                                        missingId = 2131296494
                                                        val optionIcon = ViewFinder.findChildViewById(view, 2131296494) as ImageView?
                                                        if (optionIcon != null) {
                                                            missingId = 2131296801
                                                            val backgroundView = ViewFinder.findChildViewById(view, 2131296801)
                                                            if (backgroundView != null) {
                                                                missingId = 2131296895
                                                                val accentLayout = ViewFinder.findChildViewById(view, 2131296895) as ConstraintLayout?
                                                                if (accentLayout != null) {
                                                                    // The root cast happens partway through the chain,
                                                                    // after accentLayout is found. A root of another
                                                                    // class throws here, before the remaining lookups
                                                                    // run.
                                                                    val rootLayout = view as ConstraintLayout
                                                                    missingId = 2131297328
                                                                    val headerImage = ViewFinder.findChildViewById(view, 2131297328) as ImageView?
                                                                    if (headerImage != null) {
                                                                        missingId = 2131297344
                                                                        val headerContainer = ViewFinder.findChildViewById(view, 2131297344) as ConstraintLayout?
                                                                        if (headerContainer != null) {
                                                                            missingId = 2131297346
                                                                            val numberText = ViewFinder.findChildViewById(view, 2131297346) as MaterialTextView?
                                                                            if (numberText != null) {
                                                                                missingId = 2131297352
                                                                                val countText = ViewFinder.findChildViewById(view, 2131297352) as MaterialTextView?
                                                                                if (countText != null) {
                                                                                    val binding = LineByLineRowBinding(
                                                                                        rootLayout, translationText, referenceText,
                                                                                        verseText, headerLayout, basmalaText, markerLayout,
                                                                                        stateIcon, extraIcon, markIcon, optionIcon,
                                                                                        backgroundView, accentLayout, rootLayout,
                                                                                        headerImage, headerContainer, numberText,
                                                                                        countText
                                                                                    )
                                                                                    return LineByLineViewHolder(this, binding)
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same reporting as the bookmark branch. For instance, if only the last lookup
                // failed, the message names the count text's ID.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * Dispatches on the same immutable viewType as onCreateViewHolder, so each holder cast below
     * matches the class that method built. Properties are set again on each bind because holders
     * are reused across positions, and values from an earlier item must be overwritten.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val holder = viewHolder as BookmarkViewHolder
                // Items must be QuranBookMItemModel in this mode, and any other type throws
                // ClassCastException. A null item binds nothing, so the holder keeps whatever it
                // showed before.
                val model = getItem(position) as QuranBookMItemModel?
                if (model != null) {
                    // isSura chooses one of two string resources as the label prefix, followed by
                    // ": " and the number. For number 18 the label ends in ": 18".
                    val isSura = model.isSura
                    val chapterNo = model.number
                    holder.binding.apply {
                        if (isSura)
                            numberText.text =
                                root.context.resources.getString(2131886654) + ": $chapterNo"
                        else
                            numberText.text =
                                root.context.resources.getString(2131886647) + ": $chapterNo"

                        // The title appears after a fixed string-resource prefix and ": ".
                        titleText.text =
                            root.context.resources.getString(2131886632) + ": " + model.title

                        // scriptType 0 selects the IndoPak font at 22 density-scaled pixels, and
                        // every other value selects the Arabic path at 24. With density 3.0 these
                        // give 66 px and 72 px. Multiplying by density and passing COMPLEX_UNIT_PX
                        // makes the size follow screen density only, not the system font-scale
                        // setting.
                        if (model.scriptType == 0) {
                            verseText.text = model.ayahText
                            // The typeface is assigned only when it differs, so rebinding a holder
                            // that already uses this font leaves its typeface as it is.
                            if (verseText.typeface != indoPakFont)
                                verseText.typeface = indoPakFont
                            verseText.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                22.0f * root.resources.displayMetrics.density
                            )
                        } else {
                            // On the Arabic path, every U+06DF in the verse becomes U+0652 before
                            // display. The line-by-line basmala gets the same swap.
                            val arabic = model.ayahText.replace('\u06df', '\u0652')
                            verseText.text = arabic
                            if (verseText.typeface != arabicFont)
                                verseText.typeface = arabicFont
                            verseText.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                24.0f * root.resources.displayMetrics.density
                            )
                        }
                    }
                }
            }

            else -> {
                // Items must be QuranTranslateModel here. The holder is always a
                // LineByLineViewHolder, because onCreateViewHolder builds one for every viewType
                // other than 0.
                val holder = viewHolder as LineByLineViewHolder
                val currentList = this.currentList
                // Binding goes ahead only if isValidIndex accepts the position against the current
                // list snapshot. When it does not, or when the item is null, the holder's views
                // are left as they were.
                if (isValidIndex(position, currentList)) {
                    val model = getItem(position) as QuranTranslateModel?
                    if (model != null) {
                        val isSuraChanged = model.isSuraChanged
                        val ayaChapterNo = model.chapterNo
                        holder.binding.apply {
                            // For each non-null item the header views are made either visible or
                            // GONE. This matters for reused holders: a holder that last showed a
                            // sura header must hide it for an ordinary verse.
                            if (isSuraChanged) {
                                // Three Glide loads in this method go into DrawableTarget with the
                                // same binding and a different second argument: 0, 1 or 2. This
                                // first load runs for every header, before the color scheme is
                                // chosen.
                                val headerRequest = Glide.with(root.context).load(2131165738)
                                headerRequest.into(
                                    DrawableTarget(holder.binding, 0),
                                )

                                headerContainer.visibility = View.VISIBLE
                                headerLayout.visibility = View.VISIBLE

                                // useArabicFont chooses both the basmala string resource and the
                                // typeface. Only the Arabic version gets the character swap.
                                if (model.useArabicFont) {
                                    val basmala =
                                        root.context.resources.getString(2131886162).replace(
                                            '\u06df', '\u0652'
                                        )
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

                                // Both color schemes set the same header properties: basmala
                                // color, header background tint, count and number colors, and
                                // header image tint. Switching useAltColors on a reused holder
                                // therefore overwrites each of them, with the image tint depending
                                // on the lookup noted below. The header background tint uses the
                                // same resource in both schemes.
                                if (model.useAltColors) {
                                    val request = Glide.with(root.context).load(2131165764)
                                    request.into(
                                        DrawableTarget(holder.binding, 1),
                                    )
                                    val transparentTextColor =
                                        root.context.resources.getColor(2131034997)
                                    basmalaText.setTextColor(transparentTextColor)
                                    headerLayout.backgroundTintList =
                                        Tints.colorStateList(
                                            root.context,
                                            2131034938
                                        )

                                    // Within each scheme, the count text, the number text and the
                                    // header image tint share one color resource.
                                    val transparentColor =
                                        root.context.resources.getColor(2131034923)
                                    countText.setTextColor(transparentColor)
                                    numberText.setTextColor(transparentColor)

                                    // The header image tint is applied only when
                                    // Colors.colorOrNull yields a non-null color. Otherwise the
                                    // tint from an earlier bind stays on the view.
                                    root.context?.let { Colors.colorOrNull(it, 2131034923) }
                                        ?.let { color ->
                                            headerImage.imageTintList =
                                                ColorStateList.valueOf(color)
                                        }
                                } else {
                                    val request = Glide.with(root.context).load(2131165763)
                                    request.into(
                                        DrawableTarget(holder.binding, 2),
                                    )
                                    val textColor =
                                        root.context.resources.getColor(2131034152)
                                    basmalaText.setTextColor(textColor)
                                    headerLayout.backgroundTintList =
                                        Tints.colorStateList(
                                            root.context,
                                            2131034938
                                        )

                                    val transparentColor =
                                        root.context.resources.getColor(2131034941)
                                    countText.setTextColor(transparentColor)
                                    numberText.setTextColor(transparentColor)

                                    // Same conditional tint as in the alternate scheme, using this
                                    // scheme's color resource.
                                    root.context?.let { Colors.colorOrNull(it, 2131034941) }
                                        ?.let { color ->
                                            headerImage.imageTintList =
                                                ColorStateList.valueOf(color)
                                        }
                                }

                                // The verse count and the sura number are both padded to two digits.
                                countText.text = model.headerNumber.toString().padStart(2, '0')
                                // For sura 7 this shows "07". Numbers with two or more digits,
                                // such as 114, are unchanged.
                                numberText.text = ayaChapterNo.toString().padStart(2, '0')

                                // The per-item header image is loaded last, after its tint was set
                                // above. Glide replaces whatever image a reused holder had in
                                // headerImage.
                                Glide.with(root.context).load(model.headerImageRes).into(headerImage)
                            } else {
                                // Only visibility changes here. The header texts and images keep
                                // their previous values while hidden.
                                headerContainer.visibility = View.GONE
                                headerLayout.visibility = View.GONE
                            }

                            // Set on each bind of a valid non-null item, this keeps accessibility
                            // services from reading the verse TextView.
                            verseText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                            // When either script text is empty, the verse is hidden, while the
                            // reference, translation, colors, sizes and icons are still bound for
                            // this item.
                            val verseMissing = model.indoPakText.isEmpty() || model.arabicText.isEmpty()
                            // The run block only groups the rest of the binding. verseMissing,
                            // computed just before it, is applied only after the colors and the
                            // mark icon, so the verse's visibility is set once per bind.
                            run {
                                // In each scheme, isActive picks between two tint resources.
                                // accentLayout and markerLayout always receive the same one, so
                                // the two stay in step for active and inactive items.
                                if (model.useAltColors) {
                                    verseText.setTextColor(
                                        root.context.resources.getColor(2131034997)
                                    )
                                    translationText.setTextColor(
                                        root.context.resources.getColor(2131034997)
                                    )

                                    backgroundView.setBackgroundColor(
                                        root.context.resources.getColor(2131034899)
                                    )

                                    accentLayout.backgroundTintList =
                                        Tints.colorStateList(
                                            root.context,
                                            if (model.isActive) 2131034241 else 2131034240
                                        )
                                    markerLayout.backgroundTintList =
                                        Tints.colorStateList(
                                            root.context,
                                            if (model.isActive) 2131034241 else 2131034240
                                        )
                                } else {
                                    // The default scheme uses separate color resources for the
                                    // verse and translation text, whereas the alternate scheme
                                    // uses one resource for both.
                                    verseText.setTextColor(
                                        root.context.resources.getColor(2131034152)
                                    )
                                    translationText.setTextColor(
                                        root.context.resources.getColor(2131034900)
                                    )

                                    backgroundView.setBackgroundColor(
                                        root.context.resources.getColor(2131034242)
                                    )

                                    accentLayout.backgroundTintList =
                                        Tints.colorStateList(
                                            root.context,
                                            if (model.isActive) 2131034897 else 2131034997
                                        )
                                    markerLayout.backgroundTintList =
                                        Tints.colorStateList(
                                            root.context,
                                            if (model.isActive) 2131034897 else 2131034997
                                        )
                                }

                                // isMarked chooses between two drawables, and either one is loaded
                                // into markIcon, so the icon is rewritten on every line-row bind.
                                if (model.isMarked) {
                                    Glide.with(root.context).load(2131165918).into(markIcon)
                                } else {
                                    Glide.with(root.context).load(2131165919).into(markIcon)
                                }

                                // GONE rather than INVISIBLE, so a verse with missing script text
                                // takes no space in the row.
                                verseText.visibility = if (verseMissing) View.GONE else View.VISIBLE

                                // Builds "Ayah <chapter>.<verse>". For example, chapterNo 2 and
                                // ayaNo 255 give "Ayah 2.255".
                                val referenceText =
                                    "Ayah $ayaChapterNo" + "." + model.ayaNo
                                // this.referenceText is the binding's TextView. The unqualified
                                // name refers to the local string declared just above it.
                                this.referenceText.text = referenceText

                                // translationMode 1 shows altTranslation. Mode 0 and every other
                                // value, such as 2 or -1, show translation.
                                val text = when {
                                    model.translationMode == 0 -> {
                                        model.translation.toString()
                                    }

                                    model.translationMode != 0 && model.translationMode == 1 -> {
                                        model.altTranslation.toString()
                                    }

                                    else -> {
                                        model.translation.toString()
                                    }
                                }
                                translationText.text = text

                                // useArabicFont picks both the text field and the typeface, just
                                // as it does for the basmala in the header. The font-size step
                                // below also reads this flag.
                                if (model.useArabicFont) {
                                    verseText.text = model.arabicText
                                    if (verseText.typeface != arabicFont)
                                        verseText.typeface = arabicFont
                                } else {
                                    verseText.text = model.indoPakText
                                    if (verseText.typeface != indoPakFont)
                                        verseText.typeface = indoPakFont
                                }

                                // LinkMovementMethod lets clickable spans in the verse text
                                // respond to touch. It is installed only on a TextView's first
                                // bind, and reused holders keep it after that.
                                if (verseText.movementMethod == null)
                                    verseText.movementMethod = LinkMovementMethod.getInstance()

                                val context = root.context

                                // Levels 0 to 5 raise the verse by 2 and the reference and
                                // translation by 1 per level, with the Arabic verse always 2 above
                                // the IndoPak one. For example, level 3 with Arabic on a
                                // 2.625-density screen gives 30 × 2.625 = 78.75 px for the verse,
                                // 17 × 2.625 = 44.625 px for the reference and 19 × 2.625 = 49.875
                                // px for the translation.
                                when (model.fontSizeLevel) {
                                    0 -> {
                                        // Level 0 uses the same verse sizes as the bookmark rows:
                                        // 22 for IndoPak and 24 for Arabic.
                                        verseText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            if (!model.useArabicFont) {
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

                                    1 -> {
                                        verseText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            if (!model.useArabicFont) {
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
                                            if (!model.useArabicFont) {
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
                                            if (!model.useArabicFont) {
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
                                            if (!model.useArabicFont) {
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
                                            if (!model.useArabicFont) {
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
                                        // Unlisted levels, such as -1 or 6, reuse the level 0
                                        // sizes rather than throwing.
                                        verseText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            if (!model.useArabicFont) {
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

                                // isToggled chooses one of two drawables for stateIcon. This is
                                // the last step of each line-row bind that passes the index and
                                // null checks.
                                if (model.isToggled)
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

    /**
     * Both callbacks are created once and shared by every VerseAdapter instance. The constructor
     * passes one of them to ListAdapter, which uses it to diff submitted lists.
     */
    companion object {
        val defaultDiffCallback = ParagraphDiffCallback(11)
        val altDiffCallback = ParagraphDiffCallback(12)
    }
}
