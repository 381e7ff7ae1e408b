package syvorix.adapters

import a.a_2
import app.alnotix.ui.AlnotixItemDiffCallback
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
import app.binding.SyvoRixItemBinding
import app.ui.handlers.ClickAction
import v4.SyvoRixClickListener

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter

import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixItem
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * Adapter whose click wiring passes the bound item on to ClickAction with the code 15.
 */
class SyvoRixAdapter(
    val onSyvorixClickListener: SyvoRixClickListener
) : ListAdapter<SyvoRixItem, SyvoRixViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: SyvoRixViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        // Any binding of another type is left untouched, so its views keep their earlier content.
        if (binding is SyvoRixItemBinding) {
            binding.image.setImageResource(item.type.iconResId)
            binding.title.text = item.title
            // A new listener is set on every bind so that a recycled row reports its current item,
            // with 500L passed as the debounce window.
            binding.item.setOnClickListener(DebouncedClickListener(500L, ClickAction(this, 15, item)))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyvoRixViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.hajj_umra_item, parent, false)

        // Every required child view must be present; otherwise fail with the missing view's resource name
        var missingId = 2131296820
        val item = a_2.n(view, 2131296820) as MaterialCardView?
        if (item != null) {
            missingId = 2131296851
            // This view is only checked for presence; it is never stored in the binding.
            if (a_2.n(view, 2131296851) as ImageView? != null) {
                missingId = 2131296862
                val image = a_2.n(view, 2131296862) as ImageView?
                if (image != null) {
                    missingId = 2131297048
                    val title = a_2.n(view, 2131297048) as MaterialTextView?
                    if (title != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val binding = SyvoRixItemBinding(view as ConstraintLayout, item, image, title)
                        return SyvoRixViewHolder(binding)
                    }
                }
            }
        }
        // missingId always holds the ID checked last, so the message names the first absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        val DIFF_CALLBACK = AlnotixItemDiffCallback(2)
    }
}
