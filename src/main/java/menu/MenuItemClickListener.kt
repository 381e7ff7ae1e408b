package menu

import android.view.View
import androidx.activity.result.ActivityResultCallback

/**
 * Builds the row views of a menu, one per index, and takes the permission answers of the screen
 * that shows it.
 */
interface MenuItemClickListener : ActivityResultCallback<Any?> {
    fun onBind(context: ViewConsumer, index: Int)

    fun onResult(input: Any?)

    override fun onActivityResult(result: Any?) = onResult(result)
}

/** Receives a built menu row. */
fun interface ViewConsumer {
    fun accept(view: View)
}
