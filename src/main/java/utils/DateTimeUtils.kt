package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The current date and time as shown on notification screens.
object DateTimeUtils {
    @JvmStatic
    fun getCurrentDateTime(): String = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date())
}
