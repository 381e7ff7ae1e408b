package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.b_2
import app.binding.TranslationItemBinding
import app.list.adapter.ItemClickListener
import app.list.adapter.ParagraphDiffCallback
import app.listener.ItemCallback
import app.view.ViewLookup
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import quran.model.SuraListModel

/**
 * Adapter for sura rows, diffed by the callback given to the constructor. The four label strings
 * are filled when a row is created and read when a row is bound.
 */
class TranslationAdapter(diffCallback: b_2) :
    ListAdapter<SuraListModel, SuraViewHolder>(diffCallback) {

    companion object {
        val DEFAULT_CONFIG = ParagraphDiffCallback(15)
    }

    /**
     * Assigned in onCreateViewHolder, which runs for a holder before it is bound, so
     * onBindViewHolder reads them only after they are set. Every new row assigns the same strings
     * again.
     */
    lateinit var suraLabel: String
    lateinit var rukuLabel: String
    lateinit var sajdaLabel: String
    lateinit var ayahLabel: String

    var clickListener: ItemCallback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuraViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493046, parent, false)

        // Every child view is required; the first one that is missing is reported by its id
        var missingId = 2131297151
        if ((ViewLookup.findChildViewById(view, 2131297151) as CircularProgressIndicator?) != null) {
            // missingId is moved forward before each lookup, so a failed check leaves it pointing
            // at the view that failed. The NullPointerException below names that view.
            missingId = 2131297329
            val favButton = ViewLookup.findChildViewById(view, 2131297329) as ImageView?
            if (favButton != null) {
                missingId = 2131297330
                val suraIcon = ViewLookup.findChildViewById(view, 2131297330) as ImageView?
                if (suraIcon != null) {
                    missingId = 2131297331
                    if ((ViewLookup.findChildViewById(view, 2131297331) as Guideline?) != null) {
                        missingId = 2131297332
                        if ((ViewLookup.findChildViewById(view, 2131297332) as Guideline?) != null) {
                            missingId = 2131297345
                            val suraNumber = ViewLookup.findChildViewById(view, 2131297345) as MaterialTextView?
                            if (suraNumber != null) {
                                missingId = 2131297347
                                val backgroundImage = ViewLookup.findChildViewById(view, 2131297347) as ImageView?
                                if (backgroundImage != null) {
                                    missingId = 2131297348
                                    if ((ViewLookup.findChildViewById(view, 2131297348) as RelativeLayout?) != null) {
                                        missingId = 2131297349
                                        val suraDesc =
                                            ViewLookup.findChildViewById(view, 2131297349) as MaterialTextView?
                                        if (suraDesc != null) {
                                            missingId = 2131297351
                                            val suraName =
                                                ViewLookup.findChildViewById(view, 2131297351) as MaterialTextView?
                                            if (suraName != null) {
                                                // The root is cast to ConstraintLayout and passed
                                                // twice: once as the binding root and once as the
                                                // last field.
                                                val layout = view as ConstraintLayout
                                                val suraListModelItemBinding = TranslationItemBinding(
                                                    layout,
                                                    favButton,
                                                    suraIcon,
                                                    suraNumber,
                                                    backgroundImage,
                                                    suraDesc,
                                                    suraName,
                                                    layout
                                                )

                                                // The labels come from the inflated row's context,
                                                // so they follow that context's resources.
                                                suraLabel = suraListModelItemBinding.root.context.getString(2131886724)
                                                rukuLabel = suraListModelItemBinding.root.context.getString(2131886723)
                                                sajdaLabel = suraListModelItemBinding.root.context.getString(2131886722)
                                                ayahLabel = suraListModelItemBinding.root.context.getString(2131886655)
                                                return SuraViewHolder(this, suraListModelItemBinding)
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Clears the selected state that onBindViewHolder sets. A recycled holder then stays
     * unselected until it is bound again.
     */
    override fun onViewRecycled(holder: SuraViewHolder) {
        holder.binding.suraName.isSelected = false
        holder.binding.suraDesc.isSelected = false
    }

    override fun onBindViewHolder(holder: SuraViewHolder, position: Int) {

        val currentItem = getItem(position)
        currentItem?.let {
            val suraViewHolder = holder.binding

            suraViewHolder.apply {

                // The number shown comes from list order, not from the model. Position 0 shows "1"
                // and position 113 shows "114".
                suraNumber.text = (position + 1).toString()

                suraName.text = currentItem.suraNameEnglish.toString().trim()

                val suraType = currentItem.suraCity
                val suraVerses = currentItem.suraVerses
                // A suraCity of 0 picks rukuLabel; any other value picks sajdaLabel.
                val labelTxt = if (suraType == 0) rukuLabel else sajdaLabel
                // trim removes only leading and trailing whitespace; the single spaces between
                // parts stay. With 7 verses the text ends in " 7".
                suraDesc.text = "$labelTxt $suraLabel $ayahLabel $suraVerses".trim()
                suraIcon.setImageResource(currentItem.suraIcon)

                suraName.isSelected = true
                suraDesc.isSelected = true

                val favButton: ImageView = favButton

                val statusIcon =
                    if (currentItem.isSuraFavorite) 2131165981 else 2131165980
                // Set on every bind, so a recycled row never keeps the previous item's favourite
                // icon.
                favButton.setImageResource(statusIcon)

                // Each bind installs a new listener holding this bind's item, position and
                // binding. The listener attached on an earlier bind is replaced.
                favButton.setOnClickListener(
                    ItemClickListener(
                        this@TranslationAdapter,
                        currentItem,
                        position,
                        suraViewHolder,
                        5
                    )
                )

            }
        }
    }

}
