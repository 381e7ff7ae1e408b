/*
 * Serves as three callbacks for the audio Quran screens, all over one wrapped fragment. It handles
 * the result of the notification-permission request, handles clicks in the English/Urdu popup menu
 * built by AudioPlayerAction id 13, and binds a tab by inflating one option view per tab type.
 * Each role casts the fragment to the class it needs, so an instance only works in the roles that
 * match the fragment it was built with.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.Manifest
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.startup.StartupDependencyFactory
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import tabs.TabViewBinder
import tabs.ViewConsumer

class AudioMenuCallback(private val fragment: ViewBindingFragment<*>) : ActivityResultCallback<Boolean>,
    PopupMenu.OnMenuItemClickListener, TabViewBinder {
    override fun onActivityResult(result: Boolean) {
        // Only a denial is handled.
        if (!result) {
            Log.d("audioService", "PostNotification Permission Not Granted ")
            val marker = fragment as AudioQuranPlayerFragment
            // After a denial, a false rationale flag usually means the system will not show the
            // prompt again, so the user is pointed to settings instead. The started check keeps
            // the dialog off a fragment that is not started. The Allow button runs
            // AudioPlayerAction id 12, which opens this app's details page in system settings.
            if (!marker.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) && marker.isFragmentStarted) {
                marker.isPermissionRequested = true
                marker.confirmController.showDialog(
                    marker.activity as FragmentActivity?,
                    marker.resources.getString(R.string.notification),
                    marker.resources.getString(R.string.noti_permission_desc),
                    marker.resources.getString(R.string.allow),
                    marker.resources.getString(R.string.cancel_text),
                    R.drawable.ic_usage_access,
                    AudioPlayerAction(marker, 12),
                    StartupDependencyFactory(16)
                )

            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = this.fragment as AudioQuranPlayerFragment
        // The anchor label takes the chosen title first, even for an unknown item that then
        // returns false.
        fragment.cardBinding?.progress?.run {
            this.text = item.title
        }
        // Matching is on the exact titles added by id 13, because both items share id 0. English
        // selects 0 and Urdu selects 1, and selectLanguage runs only when the choice differs from
        // the current one.
        return when (item.title) {
            "English" -> {
                if (fragment.selectedLanguage != 0) fragment.selectLanguage(
                    0,
                    isInit = false
                )
                true
            }

            "Urdu" -> {
                if (fragment.selectedLanguage != 1) fragment.selectLanguage(1, isInit = false)
                true
            }

            else -> false
        }
    }

    override fun bind(holder: ViewConsumer, type: Int) {
        val fragment = fragment as AudioQuranFragment
        // The view is inflated without a parent, so the holder decides where it goes. Types
        // outside 0..3 still reach the holder with the layout's default title and image.
        val view = LayoutInflater.from(fragment.binding.root.context).inflate(
            R.layout.audio_options, null, false
        )
        val logo: ImageView = view.findViewById(R.id.optionImg)
        val textView: TextView = view.findViewById(R.id.optionTitle)
        when (type) {
            0 -> {
                textView.text = fragment.getString(R.string.bismillah)
                logo.setImageResource(R.drawable.ic_bismillah)
            }

            1 -> {
                textView.text = fragment.getString(R.string.w1)
                logo.setImageResource(R.drawable.ic_w1)
            }

            2 -> {
                textView.text = fragment.getString(R.string.w2)
                logo.setImageResource(R.drawable.ic_w2)
            }

            3 -> {
                textView.text = fragment.getString(R.string.w3)
                logo.setImageResource(R.drawable.ic_w3)
            }
        }
        holder.accept(view)
    }
}
