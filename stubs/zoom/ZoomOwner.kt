package zoom

import android.graphics.Matrix
import android.graphics.RectF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import gesture.GestureCallbacks
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Stand-in for the state of PhotoView's PhotoViewAttacher, which the served library keeps private;
 * only the members the zoom classes use, with the library's default scales and duration.
 */
class ZoomOwner(@JvmField val imageView: ImageView, @JvmField val gestureListener: GestureCallbacks) {
    @JvmField var onClickListener: View.OnClickListener? = null
    @JvmField var tapListener: Any? = null
    @JvmField val displayRect = RectF()
    @JvmField val suppMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val values = FloatArray(9)
    @JvmField var minimumScale = 1.0f
    @JvmField var mediumScale = 1.75f
    @JvmField var maximumScale = 3.0f
    @JvmField var interpolator: Interpolator = AccelerateDecelerateInterpolator()
    @JvmField var zoomDuration = 200
    @JvmField var currentFlingRunnable: FlingRunnable? = null
    @JvmField var touchHandler: TouchHandler? = null
    @JvmField var allowParentInterceptOnEdge = true
    @JvmField var blockParentIntercept = false
    @JvmField var horizontalScrollEdge = 2
    @JvmField var verticalScrollEdge = 2

    /**
     * Always true here; PhotoView recomputes the bounds and shifts the matrix.
     */
    fun checkMatrixBounds(): Boolean = true

    /**
     * PhotoView's base matrix is omitted; only the supplementary matrix is drawn.
     */
    fun getDrawMatrix(): Matrix {
        drawMatrix.set(suppMatrix)
        return drawMatrix
    }

    fun getScale(): Float {
        suppMatrix.getValues(values)
        return sqrt(values[Matrix.MSCALE_X].pow(2) + values[Matrix.MSKEW_Y].pow(2))
    }

    /**
     * There is no range check here; PhotoView throws for scales outside minimum to maximum.
     */
    fun setScale(scale: Float, focalX: Float, focalY: Float, animate: Boolean) {
        if (animate) {
            imageView.post(ZoomAnimator(this, getScale(), scale, focalX, focalY))
        } else {
            suppMatrix.setScale(scale, scale, focalX, focalY)
            checkAndDisplayMatrix()
        }
    }

    fun checkAndDisplayMatrix() {
        imageView.imageMatrix = getDrawMatrix()
    }
}
