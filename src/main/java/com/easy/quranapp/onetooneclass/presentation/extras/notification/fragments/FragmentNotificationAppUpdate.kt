/*
 * Shows release notes from the notification payload on the host activity's intent and offers two
 * buttons for updating. initView puts the payload's contentTitle into a "What’s New" label and
 * renders contentDetail as HTML. If there is no activity or no payload, the views keep their
 * layout text. The result launcher is a property, so it is registered while the fragment is being
 * constructed, which the Activity Result API requires.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments

import android.os.Build
import android.os.Parcelable
import android.text.Html
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.fragment.ViewBindingFragment
import clicks.DebouncedClickListener
import app.binding.FragmentNotificationAppUpdateBinding
import com.easy.quranapp.onetooneclass.presentation.ComponentProvider
import com.easy.quranapp.onetooneclass.presentation.extras.notification.models.NotificationPayload

class FragmentNotificationAppUpdate :
    ViewBindingFragment<FragmentNotificationAppUpdateBinding>(
        FragmentNotificationAppUpdateBinding::inflate
    ) {

    /* -------------------------------------------------- */
    /* Activity Result Launcher */
    /* -------------------------------------------------- */

    val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        ComponentProvider(1)
    )

    /* -------------------------------------------------- */
    /* Lifecycle */
    /* -------------------------------------------------- */

    override fun initContent() {
        initView()
        addClickListeners()
    }

    /* -------------------------------------------------- */
    /* UI Initialization */
    /* -------------------------------------------------- */

    private fun initView() {
        // Returns before touching the binding when the fragment has no host activity.
        val intent = activity?.intent ?: return
        // API 33+ uses the typed lookup; older versions check the type of the "payload" extra
        val payload = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("payload", NotificationPayload::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("payload") as? NotificationPayload
        }) ?: return

        with(binding) {
            // The payload's contentTitle goes after "V", so a title of 4.0 is shown as "What’s New
            // (V 4.0)".
            contentTitle.text = "What’s New (V ${payload.contentTitle})"
            // Flag 0 selects legacy HTML mode. This two-argument overload exists only from API 24.
            contentDetail.text = Html.fromHtml(payload.contentDetail, 0)
            // Fixed text that is not read from the payload or from the package.
            oldVersion.text = "Old Version 3.1.95"
        }
    }

    /* -------------------------------------------------- */
    /* Click Listeners */
    /* -------------------------------------------------- */

    private fun addClickListeners() = with(binding) {

        // Both buttons use UpdateCheckAction with this fragment; only the second argument, 0 or 1,
        // differs between them.
        btnUpdateNow.setOnClickListener(
            DebouncedClickListener(500L, UpdateCheckAction(this@FragmentNotificationAppUpdate, 0))
        )

        btnPlaystore.setOnClickListener(
            DebouncedClickListener(500L, UpdateCheckAction(this@FragmentNotificationAppUpdate, 1))
        )
    }

}
