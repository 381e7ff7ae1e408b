/*
 * Lists the steps of a guide, showing null entries as an image header card and non-null entries as
 * numbered step cards. getItemViewType maps null to type 0 and anything else to type 1,
 * onCreateViewHolder inflates the matching layout and checks its child views, and onBindViewHolder
 * fills the header with the fixed icon from the constructor or fills a step with its number, title
 * and HTML description. Diffing goes through a shared item callback.
 */
package syvorix.adapters

import androidx.viewbinding.ViewBindings
import app.alnotix.ui.AlnotixItemDiffCallback
import app.binding.CardImageBinding
import app.binding.SyvoRixStepBinding

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixDisplayItem
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class SyvoRixStepAdapter(
    val iconResId: Int

) : ListAdapter<SyvoRixDisplayItem?, SyvoRixStepViewHolder>(DIFF_CALLBACK) {
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item == null) 0 else 1 // null entry → icon header
    }

    override fun onBindViewHolder(holder: SyvoRixStepViewHolder, position: Int) {
        val item = getItem(position)

        val binding = holder.binding

        // Branches on the holder's view type rather than re-testing the item, so it matches the
        // layout chosen in onCreateViewHolder.
        when (holder.itemViewType) {
            0 -> {
                // Header half → image only
                if (binding is CardImageBinding) {
                    binding.image.setImageResource(iconResId)
                }
            }
            else -> {
                // Step half → text only
                if (binding is SyvoRixStepBinding) {
                    // The number is the adapter position, so with the header at position 0 the
                    // first step reads Step 1; a list without a header would start at Step 0.
                    binding.stepNumber.text = "Step $position"
                    // item is non-null here because type 1 is only assigned to non-null entries.
                    binding.title.text = item!!.title

                    // FROM_HTML_MODE_LEGACY parses the markup into styled text instead of showing
                    // raw tags; this overload needs API 24 or later.
                    val cleanText = Html.fromHtml(item.display, Html.FROM_HTML_MODE_LEGACY)
                    binding.description.text = cleanText


                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyvoRixStepViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The header layout's root must be a MaterialCardView, since the cast throws otherwise; a
        // missing image child throws with that view's resource name.
        if (viewType == 0) {
            val view = inflater.inflate(R.layout.item_hajj_umra_header, parent, false)
            val card = view as MaterialCardView
            val image = ViewBindings.findChildViewById<ImageView>(view, 2131296841)
            if (image == null) {
                val resourceName = view.resources.getResourceName(2131296841)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            return SyvoRixStepViewHolder(CardImageBinding(card, image))
        }

        val view = inflater.inflate(R.layout.hajj_umra_details, parent, false)
        // Every required child view must be present; otherwise fail with the missing view's resource name
        var missingId = 2131297001
        // missingId is advanced before each lookup, so the exception names the first absent view
        // in this fixed order.
        val description = ViewBindings.findChildViewById<MaterialTextView>(view, 2131297001)
        if (description != null) {
            missingId = 2131297044
            val stepNumber = ViewBindings.findChildViewById<MaterialTextView>(view, 2131297044)
            if (stepNumber != null) {
                missingId = 2131297048
                val title = ViewBindings.findChildViewById<MaterialTextView>(view, 2131297048)
                if (title != null) {
                    val binding = SyvoRixStepBinding.bind(view)
                    return SyvoRixStepViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * The cast is unchecked, so the callback has to accept nullable SyvoRixDisplayItem values,
         * including the null header entries.
         */
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = AlnotixItemDiffCallback(3) as DiffUtil.ItemCallback<SyvoRixDisplayItem?>
    }
}
