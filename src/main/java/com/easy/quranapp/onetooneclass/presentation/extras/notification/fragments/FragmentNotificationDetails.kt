/*
 * Shows a notification's title and HTML body from the "payload" extra on the host activity's
 * intent, with the app's installed version name underneath. The payload is read once in
 * initContent and stored in a field. When it is null, none of the three text views is set and they
 * keep their layout text. The share button is wired in every case.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments

import android.os.Build
import android.os.Parcelable
import android.text.Html
import app.ui.fragment.ViewBindingFragment
import clicks.DebouncedClickListener
import app.binding.FragmentNotificationDetailBinding
import com.easy.quranapp.onetooneclass.presentation.extras.notification.models.NotificationPayload

class FragmentNotificationDetails :
    ViewBindingFragment<FragmentNotificationDetailBinding>(
        FragmentNotificationDetailBinding::inflate
    ) {

    /**
     * Null until initializeData runs. It stays null when there is no activity or the intent has no
     * valid NotificationPayload.
     */
    var payload: NotificationPayload? = null

    override fun initContent() {
        initializeData()
        addClickListeners()
    }

    /* -------------------------------------------------- */
    /* Initialization */
    /* -------------------------------------------------- */

    private fun initializeData() {
        val intent = activity?.intent
        // API 33+ uses the typed lookup; older versions check the type of the "payload" extra
        payload = if (intent != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("payload", NotificationPayload::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("payload") as? NotificationPayload
            }
        } else {
            null
        }

        // All three views are set only inside this block, so a null payload leaves each of them
        // untouched.
        payload?.let { data ->
            binding.contentTitle.text = data.contentTitle

            binding.contentDetail.text =
                Html.fromHtml(
                    data.contentDetail,
                    0
                )

            // Reads the version name of this app's own package with no extra flags. It is shown
            // only when a payload exists.
            binding.versionText.text = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        }
    }

    /* -------------------------------------------------- */
    /* Actions */
    /* -------------------------------------------------- */

    private fun addClickListeners() {
        // The share button passes this fragment and 2 to NotificationActionHandler, behind the
        // same 500L debounce used on the other screens.
        binding.btnShare.setOnClickListener(
            DebouncedClickListener(500L, NotificationActionHandler(this, 2))
        )
    }
}
