/*
 * Holds the PhotoView with id image, looked up once when the holder is built from an inflated page
 * layout.
 */
package app.ixrerel.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.R
import io.getstream.photoview.PhotoView

class PhotoPageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val photo: PhotoView = view.findViewById(R.id.image)
}
