/*
 * Shows number-only tiles in a list that seems endless and keeps cycling through a fixed set of
 * entries. The constructor's type picks one of two layouts and one of two holders. It also sets
 * how each dataList entry is cast at bind time. onBindViewHolder reduces every position with a
 * modulo, so the huge item count never reads past the data.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleBannerBinding
import app.data.SuraInfo
import app.view.ViewLookup
import com.google.android.material.textview.MaterialTextView
import quran.model.ParaDataModel

/**
 * dataList is untyped, so a wrong element type shows up only as a ClassCastException in
 * onBindViewHolder. Type 0 expects ParaDataModel entries and any other value expects SuraInfo
 * entries.
 */
class NumberListAdapter(val type: Int, val dataList: ArrayList<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both branches report Int.MAX_VALUE, so scrolling never reaches an end, and the modulo in
     * onBindViewHolder maps each position back into the data.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> {
                Int.MAX_VALUE
            }

            else -> {
                Int.MAX_VALUE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(2131493044, parent, false)
                // The title child is required, and if the inflated layout lacks it, creation fails
                // at once with the resource name in the message.
                val title = ViewLookup.findChildViewById(view, 2131296876) as MaterialTextView?
                if (title == null) {
                    val resourceName = view.resources.getResourceName(2131296876)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val binding = TitleBannerBinding(view as ConstraintLayout, title, 0)
                // The type 0 branch builds an ItemHolder, and onBindViewHolder casts to that same
                // holder class for type 0, so these two must stay paired.
                ItemHolder(binding)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(2131493047, parent, false)
                val title = ViewLookup.findChildViewById(view, 2131297350) as MaterialTextView?
                if (title == null) {
                    val resourceName = view.resources.getResourceName(2131297350)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val binding = TitleBannerBinding(view as ConstraintLayout, title, 1)
                // Other types get a FooterHolder, which onBindViewHolder's else branch casts back,
                // so changing one side breaks the other.
                FooterHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (type) {
            0 -> {
                val binding = (holder as ItemHolder).binding

                // For example, position 65 gives index 5; dataList must hold at least 30 entries,
                // or the lookup fails for high remainders.
                val actualIndex = position % 30
                val resultModel = dataList[actualIndex] as ParaDataModel
                binding.apply {

                    title.text = resultModel.paraNumber.toString()

                }
            }

            else -> {
                val binding = (holder as FooterHolder).binding
                // For example, position 230 gives index 2; dataList needs at least 114 entries for
                // every remainder to be valid.
                val actualIndex = position % 114
                val resultModel = dataList[actualIndex] as SuraInfo
                binding.apply {

                    title.text = resultModel.suraNumber.toString()

                }
            }
        }
    }
}
