/*
 * Runs a notification action for FragmentNotificationAppUpdate as a no-argument function: mode 0
 * starts a Play in-app update check, and any other mode calls ShareUtils.share. The update check
 * requests appUpdateInfo and hands a successful result, on the main thread, to a
 * NotificationObserver wrapping ResultHandler; failures go to ComponentProvider.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments

import android.util.Log
import com.easy.quranapp.onetooneclass.presentation.ComponentProvider
import com.easy.quranapp.onetooneclass.presentation.ResultHandler
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import sharing.ShareUtils
import com.google.android.gms.tasks.TaskExecutors

class UpdateCheckAction(
    private val fragment: FragmentNotificationAppUpdate,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                forceUpdate(fragment)
            }

            else -> {
                // fragment.activity is passed as is and is null when the fragment has no activity.
                ShareUtils.share(fragment.activity)
            }
        }
    }

    private fun forceUpdate(fragment: FragmentNotificationAppUpdate) {
        try {
            val context = fragment.requireActivity()
            val managerFactory = AppUpdateManagerFactory.create(context)

            managerFactory.appUpdateInfo
                .addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,
                    NotificationObserver(
                        ResultHandler(
                            managerFactory,
                            1,
                            fragment,
                        )
                    )
                )
                .addOnFailureListener(
                    ComponentProvider(2)
                )
        } catch (e: Exception) {
            // Only synchronous errors land here, such as requireActivity throwing when the
            // fragment has no activity; task failures reach the failure listener instead.
            Log.e("forceUpdateTAG", "forceUpdate: " + e.message)
        }
    }
}
