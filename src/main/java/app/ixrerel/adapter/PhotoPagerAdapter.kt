/*
 * Pages through image files named in quranPages, loading each one with Glide into a zoomable
 * PhotoView from the directory given by getQuranPdfPath. The list fixes both the page count and
 * the page order. Tapping a page image calls menuAction.
 */
package app.ixrerel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.utils.extentions.getQuranPdfPath
import java.io.File

class PhotoPagerAdapter(
    private val context: Context,
    private val quranPages: List<String>,
    menuAction: () -> Unit
) : RecyclerView.Adapter<PhotoPageViewHolder>() {

    /**
     * Every tap on any page image invokes the callback.
     */
    private val listener: () -> Unit = menuAction
    /**
     * The directory is resolved once at construction, so a later change to that path is not seen
     * by this adapter.
     */
    private val imagesDir = File(context.getQuranPdfPath())

    override fun getItemCount() = quranPages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoPageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_pdf_photo_view, parent, false)
        return PhotoPageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoPageViewHolder, position: Int) {
        // Each name is resolved relative to imagesDir.
        val imgFile = File(this@PhotoPagerAdapter.imagesDir.absolutePath, this@PhotoPagerAdapter.quranPages[position])

        Glide
            .with(this@PhotoPagerAdapter.context)
            .load(imgFile)
            .into(holder.photo)

        // The tap listener is set on every bind, replacing the one left from the page this holder
        // showed before.
        holder.photo.setOnViewTapListener { _, _, _ -> this@PhotoPagerAdapter.listener.invoke() }
    }

}
