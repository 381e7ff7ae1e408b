/*
 * Shows a list of SuraListModel rows in a RecyclerView through a ListAdapter, which diffs each new
 * list with the callback given to the constructor. onCreateViewHolder inflates one row layout,
 * checks that each required child view exists, wraps them in a DetailBodyBinding held by a
 * SuraViewHolder, and loads three label strings into fields. onBindViewHolder then fills the row's
 * views from the item at that position and reads those same fields for the subtitle. So at least
 * one holder must have been created before a row's subtitle text is right.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.DetailBodyBinding
import app.list.listener.AdapterListener
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import quran.model.SuraListModel

/**
 * The constructor takes an ItemCallback<Any> and casts it to ItemCallback<SuraListModel> for
 * ListAdapter; generics are erased at runtime, so the cast is unchecked.
 */
@Suppress("UNCHECKED_CAST")
class PrayerAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>
) : ListAdapter<SuraListModel, SuraViewHolder>(diffCallback as DiffUtil.ItemCallback<SuraListModel>) {

    /**
     * Subtitle label for items whose suraCity is 0; onCreateViewHolder sets it again from a string
     * resource each time it builds a holder.
     */
    var firstDayName: String? = null
    /**
     * Subtitle label for items with any suraCity other than 0.
     */
    var secondDayName: String? = null
    /**
     * Text put before the verse count in every subtitle.
     */
    var unitSuffix: String? = null
    /**
     * Nothing in this class reads it; the image click handler built in onBindViewHolder gets the
     * adapter itself.
     */
    var listener: AdapterListener? = null

    // Names the sura list sets these by
    var primaryName
        get() = firstDayName
        set(value) { firstDayName = value }
    var secondaryName
        get() = secondDayName
        set(value) { secondDayName = value }
    var contentTypeName
        get() = unitSuffix
        set(value) { unitSuffix = value }
    var onSuraItemListener
        get() = listener
        set(value) { listener = value }

    // Public, so the row click actions can read their row.
    public override fun getItem(position: Int): SuraListModel = super.getItem(position)

    companion object {
        // @JvmField exposes the callback to Java as a plain static field, with no getter.
        @JvmField
        val DIFF_CALLBACK = ParagraphDiffCallback(2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuraViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(2131493021, parent, false)

        // Look up every required child view; the first one missing is reported below
        var missingId = 2131297151
        val progress = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297151) as CircularProgressIndicator?
        if (progress != null) {
            missingId = 2131297329
            val image = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297329) as ImageView?
            if (image != null) {
                missingId = 2131297330
                val badge = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297330) as ImageView?
                if (badge != null) {
                    missingId = 2131297331
                    // The two Guidelines and the RelativeLayout are only checked for presence;
                    // they are not kept or passed to the binding.
                    if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297331) as Guideline?) != null) {
                        missingId = 2131297332
                        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297332) as Guideline?) != null) {
                            missingId = 2131297345
                            val label = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297345) as MaterialTextView?
                            if (label != null) {
                                missingId = 2131297347
                                val icon = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297347) as ImageView?
                                if (icon != null) {
                                    missingId = 2131297348
                                    if ((androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297348) as RelativeLayout?) != null) {
                                        missingId = 2131297349
                                        val subtitle = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297349) as MaterialTextView?
                                        if (subtitle != null) {
                                            missingId = 2131297351
                                            val title = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297351) as MaterialTextView?
                                            if (title != null) {
                                                // The root view must be a ConstraintLayout, or this
                                                // cast throws; it is passed to the binding twice.
                                                val root = view as ConstraintLayout
                                                val binding = DetailBodyBinding(
                                                    root, badge, icon, label, image, subtitle,
                                                    title, progress, root, 1
                                                )

                                                // These strings are reloaded on every holder
                                                // creation, and onBindViewHolder reads them for
                                                // every row.
                                                firstDayName = root.context.getString(2131886723)
                                                secondDayName = root.context.getString(2131886722)
                                                unitSuffix = root.context.getString(2131886632)

                                                return SuraViewHolder(this, binding)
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
        // This is reached only when a lookup returned null; getResourceName turns missingId into
        // its package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Deselecting here pairs with onBindViewHolder setting isSelected back to true, so the marquee starts over
     * for the next row this holder shows.
     */
    override fun onViewRecycled(holder: SuraViewHolder) {
        val binding = holder.binding
        //reset marque animation
        // Force switch marquee animation recreate
        binding.title.isSelected = false
        binding.subtitle.isSelected = false
    }

    override fun onBindViewHolder(holder: SuraViewHolder, position: Int) {
        val currentItem = getItem(position)
        if (currentItem != null) {
            val binding = holder.binding
            // The spinner takes no space (GONE) unless the item asks for it.
            binding.progress.visibility = if (currentItem.isProgressBarShow) View.VISIBLE else View.GONE

            binding.icon.apply {
                // The play icon has only two drawables, chosen by isSuraPlaying.
                if (currentItem.isSuraPlaying)
                    setImageResource(2131165918)
                else
                    setImageResource(2131165919)
            }

            // The number comes from the list position, not from the item: position 0 shows "1".
            binding.iconLabel.text = (position + 1).toString()
            binding.title.apply {
                text = currentItem.suraNameEnglish.toString().trim()
            }
            // suraCity 0 picks firstDayName and any other value picks secondDayName; if onCreateViewHolder has not
            // run yet, the template prints "null".
            val meccanMedinan = if (currentItem.suraCity == 0) firstDayName else secondDayName
            binding.subtitle.apply {
                // For example, unitSuffix "Verses", suraVerses 7 and label "X" give "Verses 7 |
                // X"; trim drops only the outer spaces.
                text = "$unitSuffix ${currentItem.suraVerses} | $meccanMedinan".trim()
            }
            // suraIcon is used directly as a drawable resource id.
            binding.badge.setImageResource(currentItem.suraIcon)

            // TextView marquee only scrolls while the view is selected, so selecting here starts
            // both texts scrolling.
            binding.title.isSelected = true
            binding.subtitle.isSelected = true
            binding.image.apply {
                if (currentItem.isSuraFavorite) setImageResource(2131165981) else setImageResource(
                    2131165980
                )
                // A new listener replaces the old one on every bind, and it holds the item and
                // position as of this bind.
                setOnClickListener(ItemClickListener(this@PrayerAdapter, currentItem, position, binding, 1))
            }
        }
    }
}
