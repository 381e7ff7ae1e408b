/*
 * Builds the paints for drawing a tooltip bubble arrow, reading the stroke and fill colours from
 * the context's resources once at construction. The arrow's path, size, direction and offset start
 * null or zero and are left for callers to set.
 */
package ui.tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.TypedValue

import androidx.core.content.ContextCompat

class BubbleArrowStyle (context: Context) {
    val strokePaint: Paint
    val fillPaint: Paint
    val anchorPoint: Point
    val outlinePaint: Paint
    var arrowPath: Path? = null
    var arrowSize: Float = 0f
    var arrowDirection: Int = 0
    var arrowOffset: Float = 0f

    init {
        TypedValue()
        context.theme

        val strokeColor = ContextCompat.getColor(context, 2131034902)
        val fillColor = ContextCompat.getColor(context, 2131034922)

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.strokeWidth = 1f
        strokePaint.style = Paint.Style.STROKE
        strokePaint.setColor(strokeColor)

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.style = Paint.Style.FILL
        fillPaint.setColor(fillColor)
        // Alpha is taken from the resource id value itself
        fillPaint.alpha = Color.alpha(2131034900)

        // Starts at the origin. The reference is final, so callers move it by changing its
        // coordinates.
        anchorPoint = Point(0, 0)

        // Uses the stroke colour and the fill's alpha, but keeps Paint's default stroke width
        // rather than strokePaint's explicit 1.
        outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.setColor(strokeColor)
        outlinePaint.alpha = Color.alpha(2131034900)
    }
}
