package messages

import android.widget.Toast
import com.easy.quranapp.onetooneclass.MainApplication

object MessageDisplay {
    /**
     * Shows a short toast on the application context.
     */
    fun show(message: String) {
        Toast.makeText(MainApplication.instance, message, Toast.LENGTH_SHORT).show()
    }
}
