package zoom

import android.content.Context
import android.widget.OverScroller

/** Stand-in for PhotoView's private FlingRunnable; moves the image while the scroller runs. */
class FlingRunnable(@JvmField val owner: ZoomOwner, context: Context) : Runnable {
    /**
     * There is no PhotoView fling(); callers start the scroller and set currentX/currentY.
     */
    @JvmField val scroller = OverScroller(context)
    @JvmField var currentX = 0
    @JvmField var currentY = 0

    override fun run() {
        if (scroller.isFinished || !scroller.computeScrollOffset()) return
        val newX = scroller.currX
        val newY = scroller.currY
        owner.suppMatrix.postTranslate((currentX - newX).toFloat(), (currentY - newY).toFloat())
        owner.checkAndDisplayMatrix()
        currentX = newX
        currentY = newY
        owner.imageView.postOnAnimation(this)
    }
}
