package app.ixrerel.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Holder of a header row of IxrerelMixedAdapter.
class ParagraphAdapter(view: View) : RecyclerView.ViewHolder(view)
