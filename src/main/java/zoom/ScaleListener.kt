/*
 * Relays pinch gestures to the handler's host. Each step sends the scale factor, the focus point
 * and how far the focus moved since the previous step, so a pinch can also pan.
 */
package zoom

import android.view.ScaleGestureDetector

class ScaleListener(@JvmField val handler: TouchHandler) : ScaleGestureDetector.OnScaleGestureListener {
    @JvmField var lastFocusX: Float = 0.0f
    @JvmField var lastFocusY: Float = 0.0f

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        lastFocusX = detector.focusX
        lastFocusY = detector.focusY
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scaleFactor = detector.scaleFactor

        // Returning false makes ScaleGestureDetector keep accumulating movement into the next
        // event instead of treating this one as handled.
        if (!scaleFactor.isNaN() && !scaleFactor.isInfinite()) {
            if (scaleFactor >= 0) {
                handler.host.onScale(scaleFactor, detector.focusX,
                    detector.focusY, detector.focusX - lastFocusX,
                    detector.focusY - lastFocusY)
                lastFocusX = detector.focusX
                lastFocusY = detector.focusY
            }

            return true
        } else {
            return false
        }
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {}
}
