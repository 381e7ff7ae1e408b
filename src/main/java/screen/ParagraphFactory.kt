package screen

import android.app.Activity

object ParagraphFactory {
    // Width of the display in pixels; 0 without an activity.
    @JvmStatic
    fun getScreenWidth(activity: Activity?): Int = activity?.resources?.displayMetrics?.widthPixels ?: 0
}
