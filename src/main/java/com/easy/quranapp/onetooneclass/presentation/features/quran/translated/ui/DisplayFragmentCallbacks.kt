/*
 * Serves as three callbacks for Quran reading screens: the result of the notification permission
 * request, clicks in the translation-language popup menu, and tab setup for a TabLayoutMediator.
 * Each callback casts the wrapped fragment to the type it expects. Permission results and menu
 * clicks need a LineByLineDisplayFragment, and tab setup needs a LineByLineQuranFragment; a wrong
 * type throws ClassCastException. The permission and menu paths change state on that fragment,
 * while tab setup only builds views.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import android.Manifest
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.startup.StartupDependencyFactory
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DisplayFragmentCallbacks(private val fragment: ViewBindingFragment<*>) : PopupMenu.OnMenuItemClickListener,
    ActivityResultCallback<Boolean>, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Handles the POST_NOTIFICATIONS request result. A granted result does nothing here.
     */
    override fun onActivityResult(result: Boolean) {
       val isGranted = result
        if (!isGranted) {
            Log.d("audioService", "PostNotification Permission Not Granted ")
            val displayFragment = fragment as LineByLineDisplayFragment
            // A settings dialog is shown only when the request is denied and the system no longer
            // suggests a rationale. When a rationale would still be shown, nothing happens.
            if (!displayFragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // The dialog needs the fragment's activity and resources, so a fragment that is no
                // longer started returns before any state changes.
                if (!fragment.isFragmentStarted()) return
                displayFragment.rationaleShown = true
                displayFragment.permissionManager.value.showDialog(displayFragment.activity,
                    displayFragment.resources.getString(R.string.permission_needed),
                    displayFragment.resources.getString(R.string.permission_rationale_notifications),
                    displayFragment.resources.getString(R.string.go_to_settings),
                    displayFragment.resources.getString(R.string.cancel),
                    R.drawable.ic_alert,
                    LineByLineActionFunction(displayFragment, 16),
                    StartupDependencyFactory(16)
                )
            }
        }
    }

    /**
     * Shows the chosen title in the header's progress view, then maps the title to a language
     * code: "English" is 0 and "Urdu" is 1. The code is stored and applied only when it differs
     * from translationLanguage, so picking the current language only updates the label. Any other
     * title changes just the label. Returns true so the click counts as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val myFragment = fragment as LineByLineDisplayFragment
        (myFragment.headerBinding?.progress as TextView?)?.text = item.title
        when(item.title) {
            "English" -> {
                if (myFragment.translationLanguage != 0) {
                    // Stores the choice before applying it; both calls take the same code.
                    myFragment.setTranslationLanguage(0)
                    myFragment.applyTranslationLanguage(0)
                }
            }
            "Urdu" -> {
                if (myFragment.translationLanguage != 1) {
                    myFragment.setTranslationLanguage(1)
                    myFragment.applyTranslationLanguage(1)
                }
            }
        }
        return true
    }

    /**
     * Builds each tab's custom view from custom_tab: position 0 is sura, 1 is para, 2 is favourite
     * and 3 is bookmark. Any other position keeps the layout's own icon and text.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val myFragment = fragment as LineByLineQuranFragment
        // The view is inflated with no parent, because the tab, not this call, attaches it.
        val customView = LayoutInflater.from(myFragment.requireContext()).inflate(R.layout.custom_tab, null, false)
        val imageView = customView.findViewById<ImageView>(R.id.tabIcon)
        val textView = customView.findViewById<TextView>(R.id.tabText)

        when(position) {
            0 -> {
                textView.text = myFragment.getString(R.string.sura)
                imageView.setImageResource(R.drawable.ic_quran_tab_1)
            }
            1 -> {
                textView.text = myFragment.getString(R.string.para)
                imageView.setImageResource(R.drawable.ic_quran_tab_2)
            }
            2 -> {
                textView.text = myFragment.getString(R.string.quran_tab_favourite)
                imageView.setImageResource(R.drawable.ic_quran_tab_3)
            }
            3 -> {
                textView.text = myFragment.getString(R.string.quran_tab_bookmark)
                imageView.setImageResource(R.drawable.ic_quran_tab_4)
            }
        }

        tab.setCustomView(customView)
    }

}
