package com.easy.quranapp.onetooneclass.presentation.extras.notification

import android.content.Intent
import com.easy.quranapp.onetooneclass.presentation.startup.StartupActivity

// Actions of NotificationActivity: 0 back and 1 home open the app from its start, 2 closes.
class NotificationAction(private val activity: NotificationActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind != 2) {
            val intent = Intent(activity, StartupActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }
        activity.finish()
    }
}
