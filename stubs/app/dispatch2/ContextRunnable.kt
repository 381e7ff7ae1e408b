// Stand-in (R8-merged) for the profile installer's delayed write: writes the profile on a background thread.
package app.dispatch2

import android.content.Context
import androidx.profileinstaller.ProfileInstaller

class ContextRunnable(private val context: Context, val kind: Int) : Runnable {
    override fun run() {
        Thread { ProfileInstaller.writeProfile(context) }.start()
    }
}
