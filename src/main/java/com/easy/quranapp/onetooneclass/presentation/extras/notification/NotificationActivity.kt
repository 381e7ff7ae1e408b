/*
 * Opens the screen for a tapped notification. It reads a NotificationPayload from the launching
 * intent, sets the toolbar title from it, and swaps in one fragment chosen by the payload's type.
 * Those fragments read the same "payload" extra from this activity's intent on their own, so the
 * extra must stay on the intent. Whether or not a payload is found, the home and cancel buttons
 * are wired and the remote-config step runs, so the screen still responds even with an empty
 * container. Every fragment swap goes through one helper that catches failures from the commit.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.notification

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.base.BaseBindingActivity
import clicks.DebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.firebase.fcm.setupFCM
import com.easy.quranapp.onetooneclass.databinding.ActivityNotificationBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.extras.notification.enums.NotificationType
import com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments.FragmentNotificationAppUpdate
import com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments.FragmentNotificationDetails
import com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments.FragmentNotificationImage
import com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments.FragmentNotificationImageDetail
import com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments.FragmentNotificationYoutube
import com.easy.quranapp.onetooneclass.presentation.extras.notification.models.NotificationPayload
import com.easy.quranapp.onetooneclass.utils.extentions.addLifecycleCallback
import di.ModuleLambda

class NotificationActivity : BaseBindingActivity<ActivityNotificationBinding>(ActivityNotificationBinding::inflate) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    val koinManager: DIComponent by lazy { DIComponent() }

    override fun initViews() {
        // A missing or wrongly typed extra lands here. The run block still performs both setup
        // calls before returning, and skips only the title and the fragment.
        val payload = resolveNotificationPayload() ?: run {
            setupClickListeners()
            observeRemoteConfig()
            return
        }

        binding.titleText.text = payload.toolbarTitle

        // Types without a branch of their own fall into else, which leaves the title set but the
        // fragment container empty.
        when (payload.type) {
            NotificationType.APP_UPDATE -> replaceFragment(FragmentNotificationAppUpdate())
            NotificationType.DETAILS -> replaceFragment(FragmentNotificationDetails())
            NotificationType.IMAGE -> replaceFragment(FragmentNotificationImage())
            NotificationType.IMAGE_DETAIL -> replaceFragment(FragmentNotificationImageDetail())
            NotificationType.YOUTUBE -> replaceFragment(FragmentNotificationYoutube())

            else -> Unit
        }

        // These are the same two calls as on the early-return path, so both paths end with the
        // buttons wired and the remote-config step started.
        setupClickListeners()
        observeRemoteConfig()
    }

    // ---------------- Intent Payload ----------------
    // API 33+ uses the typed lookup; older versions check the type of the "payload" extra
    private fun resolveNotificationPayload(): NotificationPayload? =
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("payload", NotificationPayload::class.java)
        } else {
            // The safe cast yields null instead of throwing when the extra holds some other
            // Parcelable.
            intent.getParcelableExtra<Parcelable>("payload") as? NotificationPayload
        }

    // ---------------- Click Listeners ----------------
    private fun setupClickListeners() {
        binding.btnHome.setOnClickListener(
            DebouncedClickListener(500L, NotificationAction(this@NotificationActivity, 1))
        )

        binding.btnCancel.setOnClickListener(
            DebouncedClickListener(500L, NotificationAction(this@NotificationActivity, 2))
        )
    }

    // ---------------- Remote Config ----------------
    private fun observeRemoteConfig() {
        // Registers a lifecycle callback, then sets up FCM for this app's package name, then
        // requests the remote config through the download manager of the lazily created
        // DIComponent.
        addLifecycleCallback(NotificationAction(this@NotificationActivity, 0))
        setupFCM(packageName)
        koinManager.downloadManager.value.fetchRemoteConfig(ModuleLambda(29))
    }

    // ---------------- Fragment Helper ----------------
    private fun replaceFragment(fragment: Fragment) {
        // commit can throw, for example IllegalStateException once the activity's state has been
        // saved. The exception is only printed, and the screen keeps whatever fragment it already
        // showed.
        try {
            supportFragmentManager.commit {
                replace(R.id.fragment_layout, fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
