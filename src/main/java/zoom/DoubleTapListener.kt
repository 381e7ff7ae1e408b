/*
 * Handles taps on a zoomable image held by a ZoomOwner. A single tap notifies the click and tap
 * listeners and reports whether it landed on the displayed image. A double tap steps the scale
 * through the owner's levels, animating around the tapped point.
 */
package zoom

import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import app.callbacks.ListenerAdapter
import viewer.ViewerActions

class DoubleTapListener(@JvmField val owner: ZoomOwner) : GestureDetector.OnDoubleTapListener {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        owner.onClickListener?.onClick(owner.imageView)

        owner.checkMatrixBounds()
        // The drawable's intrinsic bounds are mapped through the draw matrix into the owner's
        // shared displayRect, overwriting it; with no drawable there is no rect and the tap counts
        // as outside.
        val matrix = owner.getDrawMatrix()
        val drawable = owner.imageView.drawable
        val r: RectF?
        if (drawable != null) {
            r = owner.displayRect
            r.set(0.0f, 0.0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            matrix.mapRect(r)
        } else {
            r = null
        }
        val x = e.x
        val y = e.y
        val tapListener = owner.tapListener
        if (tapListener != null) {
            ((tapListener as ListenerAdapter).target as ViewerActions).onTap.invoke()
        }
        if (r != null && r.contains(x, y)) {
            r.width()
            r.height()
            return true
        }
        return false
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        try {
            val scale = owner.getScale()
            val x = event.x
            val y = event.y
            // The scale cycles between levels: with medium 2 and maximum 4, a scale of 1 goes to
            // 2, a scale of 3 goes to 4, and 4 or more drops back to the minimum.
            if (scale < owner.mediumScale) {
                owner.setScale(owner.mediumScale, x, y, true)
            } else if (scale >= owner.mediumScale && scale < owner.maximumScale) {
                owner.setScale(owner.maximumScale, x, y, true)
            } else {
                owner.setScale(owner.minimumScale, x, y, true)
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
        }

        return true

    }

    /**
     * Returning false leaves the intermediate events of a double tap unconsumed here.
     */
    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }
}
