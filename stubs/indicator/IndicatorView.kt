// Stand-in for the page-indicator view library the startup layouts used (not served): a row of
// dots, one a page, the current one filled.
package indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var pageSize = 0
        private set
    var currentPosition = 0
        private set

    fun setPageSize(size: Int) {
        pageSize = size
        invalidate()
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
        invalidate()
    }

    fun setupWithViewPager(pager: ViewPager2) {
        if (pageSize == 0) pageSize = pager.adapter?.itemCount ?: 0
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = setCurrentPosition(position)
        })
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 3f
        for (i in 0 until pageSize) {
            paint.color = if (i == currentPosition) Color.rgb(0, 121, 107) else Color.LTGRAY
            canvas.drawCircle(radius + i * radius * 3, height / 2f, radius, paint)
        }
    }
}
