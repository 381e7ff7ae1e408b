/*
 * Turns raw touches on a zoomable image into one-finger drags and flings, and leaves pinches to a
 * ScaleGestureDetector built around ScaleListener. handleTouch must get every event of a gesture
 * in order. A down event starts a VelocityTracker, moves past the touch slop translate the owner's
 * supplementary matrix, and an up event may post a FlingRunnable on the image view. Between events
 * it keeps the last position and the active pointer, and it also decides whether the parent view
 * may intercept.
 */
package zoom

import android.content.Context
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.OverScroller
import gesture.GestureCallbacks
import kotlin.math.abs
import kotlin.math.sqrt

class TouchHandler(context: Context, @JvmField val host: GestureCallbacks) {
    /**
     * The tracker exists only from a down event until the next up or cancel, which recycle it and
     * set it back to null.
     */
    @JvmField var velocityTracker: VelocityTracker? = null
    /**
     * Becomes true once a move has gone at least touchSlop pixels from the down point, and is
     * reset on each down.
     */
    @JvmField var isDragging = false
    @JvmField var lastX = 0.0f
    @JvmField var lastY = 0.0f
    @JvmField var activePointerId = -1
    /**
     * Holds the active pointer's index as found at the end of the previous event, so it may be -1
     * or stale; every read falls back to the event's default coordinates when getX or getY throws.
     */
    @JvmField var pointerIndex: Int = 0

    // Read from ViewConfiguration
    @JvmField val touchSlop: Float
    @JvmField val minFlingVelocity: Float

    @JvmField val scaleDetector: ScaleGestureDetector

    init {
        val config = ViewConfiguration.get(context)
        this.touchSlop = config.scaledTouchSlop.toFloat()
        this.minFlingVelocity = config.scaledMinimumFlingVelocity.toFloat()
        val scaleListener = ScaleListener(this)
        scaleDetector = ScaleGestureDetector(context, scaleListener)
    }

    fun handleTouch(ev: MotionEvent) {
        // Masking with 255 keeps only the action code: 0 is down, 1 up, 2 move, 3 cancel and 6 a
        // secondary pointer going up; other codes only refresh pointerIndex.
        when (ev.action and 255) {
            0 -> {
                activePointerId = ev.getPointerId(0)
                velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(ev)

                lastX = try {
                    ev.getX(pointerIndex)
                } catch (e: Exception) {
                    ev.x
                }

                lastY = try {
                    ev.getY(pointerIndex)
                } catch (e: Exception) {
                    ev.y
                }

                isDragging = false
            }
            1 -> {
                activePointerId = -1
                if (isDragging && velocityTracker != null) {
                    lastX = try {
                        ev.getX(pointerIndex)
                    } catch (e: Exception) {
                        ev.x
                    }

                    lastY = try {
                        ev.getY(pointerIndex)
                    } catch (e: Exception) {
                        ev.y
                    }

                    velocityTracker!!.addMovement(ev)
                    // A unit of 1000 gives pixels per second, and only the faster axis is compared
                    // with the system minimum fling velocity.
                    velocityTracker!!.computeCurrentVelocity(1000)
                    val vX: Float = velocityTracker!!.xVelocity
                    val vY: Float = velocityTracker!!.yVelocity
                    var absX = abs(vX)
                    val absY = abs(vY)

                    if (absX < absY) {
                        absX = absY
                    }

                    if (absX >= minFlingVelocity) {
                        val owner = host.target as ZoomOwner
                        val flingRunnable = FlingRunnable(owner, owner.imageView.context)

                        owner.currentFlingRunnable = flingRunnable
                        val iv = owner.imageView
                        val width = iv.width - iv.paddingLeft - iv.paddingRight
                        val height = iv.height - iv.paddingTop - iv.paddingBottom
                        // Velocities are negated because the scroller tracks a scroll offset, the
                        // negative of the image's left and top, which moves opposite to the
                        // finger.
                        val velocityX = (-vX).toInt()
                        val velocityY = (-vY).toInt()
                        owner.checkMatrixBounds()

                        val matrix = owner.getDrawMatrix()
                        val d = iv.drawable
                        val displayRect: RectF?
                        if (d != null) {
                            displayRect = owner.displayRect
                            displayRect.set(
                                0.0f,
                                0.0f,
                                d.intrinsicWidth.toFloat(),
                                d.intrinsicHeight.toFloat())

                            matrix.mapRect(displayRect)
                        } else {
                            displayRect = null
                        }

                        if (displayRect != null) {
                            // Scroll range per axis: an image 1500 wide with its left edge at -200
                            // in a 1000 wide view gives startX 200 and a range of 0 to 500, while
                            // an image no larger than the view pins min and max to the start.
                            val startX = Math.round(-displayRect.left)
                            val minX: Int
                            val maxX: Int
                            if (width.toFloat() < displayRect.width()) {
                                maxX = Math.round(displayRect.width() - width.toFloat())
                                minX = 0
                            } else {
                                minX = startX
                                maxX = startX
                            }

                            val startY = Math.round(-displayRect.top)
                            val minY: Int
                            val maxY: Int
                            if (height.toFloat() < displayRect.height()) {
                                maxY = Math.round(displayRect.height() - height.toFloat())
                                minY = 0
                            } else {
                                minY = startY
                                maxY = startY
                            }

                            flingRunnable.currentX = startX
                            flingRunnable.currentY = startY

                            if (startX != maxX || startY != maxY) {
                                (flingRunnable.scroller as OverScroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0)
                            }
                        }

                        iv.post(owner.currentFlingRunnable!!)
                    }
                }

                // The tracker is recycled on every up, whether or not a drag or fling happened.
                if (velocityTracker != null) {
                    velocityTracker!!.recycle()
                    velocityTracker = null
                }
            }
            2 -> {
                val newX = try {
                    ev.getX(pointerIndex)
                } catch (e: Exception) {
                    ev.x
                }
                val newY = try {
                    ev.getY(pointerIndex)
                } catch (e: Exception) {
                    ev.y
                }
                // lastX and lastY advance only while dragging, so before the slop is crossed the
                // delta is measured from the down point: moves to 3,4 and then 6,8 give distances
                // 5 and 10, and with a slop of 8 only the second starts the drag.
                val dx = newX - lastX
                val dy = newY - lastY
                if (!isDragging) {
                    isDragging = sqrt((dx * dx + dy * dy).toDouble()) >= touchSlop
                }
                if (isDragging) {
                    val owner = host.target as ZoomOwner
                    val p = owner.touchHandler
                    // Panning is skipped while a pinch is in progress, so the scale listener alone
                    // moves the image then, though the last position below is still updated.
                    if (p == null || !p.scaleDetector.isInProgress) {
                        owner.suppMatrix.postTranslate(dx, dy)
                        owner.checkAndDisplayMatrix()
                        val parent = owner.imageView.parent
                        // When the owner allows it and neither a pinch nor a block is active, the
                        // parent may intercept again if the edge state and a drag of at least one
                        // pixel in the matching direction fit one of these cases; otherwise the
                        // parent is told not to intercept.
                        if (owner.allowParentInterceptOnEdge && (owner.touchHandler == null || !owner.touchHandler!!.scaleDetector.isInProgress) && !owner.blockParentIntercept) {
                            val horizontalEdge = owner.horizontalScrollEdge
                            val verticalEdge = owner.verticalScrollEdge
                            val horizontalDrag = dx
                            val verticalDrag = dy
                            if (horizontalEdge == 2 || horizontalEdge == 0 && horizontalDrag >= 1.0f || horizontalEdge == 1 && horizontalDrag <= -1.0f || verticalEdge == 0 && verticalDrag >= 1.0f || verticalEdge == 1 && verticalDrag <= -1.0f) {
                                parent?.requestDisallowInterceptTouchEvent(false)
                            }
                        } else {
                            parent?.requestDisallowInterceptTouchEvent(true)
                        }
                    }

                    lastX = newX
                    lastY = newY
                    velocityTracker?.addMovement(ev)
                }


            }
            // A cancel resets the pointer and discards the tracker without any fling.
            3 -> {
                activePointerId = -1

                if (velocityTracker != null) {
                    velocityTracker!!.recycle()
                    velocityTracker = null
                }
            }
            6 -> {
                // The lifted pointer's index sits in bits 8 to 15 of the action; the infix and
                // runs before shr, left to right, and this local shadows the pointerIndex field.
                val pointerIndex = ev.action and '\uff00'.code shr 8
                if (ev.getPointerId(pointerIndex) == activePointerId) {
                    // If the active finger lifted, tracking switches to the other of the first two
                    // pointers and the last position jumps to it, so the next move does not cause
                    // a sudden pan.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    activePointerId = ev.getPointerId(newPointerIndex)
                    lastX = ev.getX(newPointerIndex)
                    lastY = ev.getY(newPointerIndex)
                }
            }
        }

        // Recomputed after every event for the next one to use; after an up or cancel it looks up
        // pointer id 0, and findPointerIndex returns -1 when that id is absent.
        pointerIndex = ev.findPointerIndex(if (activePointerId != -1) activePointerId else 0)
    }
}
