/*
 * Animates the owner's scale from startValue to endValue around a fixed focus point, reposting
 * itself every 16 ms until the interpolated progress reaches 1.
 */
package zoom

import kotlin.math.min

class ZoomAnimator(
    @JvmField val owner: ZoomOwner,
    @JvmField val startValue: Float,
    @JvmField val endValue: Float,
    @JvmField val focusX: Float,
    @JvmField val focusY: Float
) : Runnable {
    @JvmField val startTime: Long = System.currentTimeMillis()

    override fun run() {
        val now = System.currentTimeMillis()
        val elapsed = (now - startTime) * 1.0f
        val progress = owner.interpolator
            .getInterpolation(min(1.0f, elapsed / owner.zoomDuration))
        val newScale = startValue + progress * (endValue - startValue)
        // onScale takes a relative factor, so the target is divided by the current scale: a target
        // of 2 at a current scale of 1.5 gives about 1.33.
        val scaleFactor = newScale / owner.getScale()

        owner.gestureListener.onScale(scaleFactor, focusX, focusY, 0.0f, 0.0f)

        if (progress < 1.0f) {
            owner.imageView.postDelayed(this, 16L)
        }
    }
}
