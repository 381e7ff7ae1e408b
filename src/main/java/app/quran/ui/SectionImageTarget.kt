package app.quran.ui

import android.graphics.drawable.Drawable
import app.binding.StatusItemBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Puts a loaded image on a page section: kind 0 is the bookmark behind the page and juz numbers,
 * 1 and 2 the playing and paused states behind the section's source label.
 */
class SectionImageTarget(private val binding: StatusItemBinding, private val kind: Int) :
    CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (kind == 0) binding.layoutPageJuz.background = resource else binding.textInfo.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
