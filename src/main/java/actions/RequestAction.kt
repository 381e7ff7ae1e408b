/*
 * Starts Google Play's immediate in-app update flow for an update that has already been found. The
 * launcher comes from the screen that created the action, and the screen receives the result
 * through that launcher.
 */
package actions

import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments.FragmentNotificationAppUpdate
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

// Starts the immediate update flow from a screen's launcher; kind 7 is MainActivity.
class RequestAction(
    private val target: Any,
    private val kind: Int,
    private val info: AppUpdateInfo,
    private val manager: AppUpdateManager
) : () -> Unit {

    /**
     * Takes the result launcher from target according to kind and starts the flow with it. A
     * target that does not match its kind fails the cast with ClassCastException.
     */
    override fun invoke() {
        val launcher = when (kind) {
            7 -> (target as MainActivity).activityResultLauncher
            else -> (target as FragmentNotificationAppUpdate).updateLauncher
        }
        // The IMMEDIATE type asks Play for the blocking, full-screen update flow rather than a
        // flexible update that downloads in the background.
        manager.startUpdateFlowForResult(info, launcher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
    }
}
