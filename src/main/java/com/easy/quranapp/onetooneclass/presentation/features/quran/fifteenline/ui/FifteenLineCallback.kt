/*
 * Handles two permission results for the fifteen-line reading screen and builds the rows of its
 * custom menu. The mode given at construction picks the permission. Mode 0 expects a map of
 * permission names to grants and checks READ_PHONE_STATE, and any other mode expects a single
 * Boolean for POST_NOTIFICATIONS. onResult casts the fragment to FifteenLineDisplayFragment while
 * onBind casts it to FifteenLineQuranFragment, so an instance only works in the role its fragment
 * type fits; the other cast throws ClassCastException.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.Manifest
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.binding.FragmentFifteenlineQuranBinding
import app.dispatch2.HostActivity
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.startup.StartupDependencyFactory
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import contract.PermissionResultListener

class FifteenLineCallback(val fragment: ViewBindingFragment<*>, val mode: Int) : menu.MenuItemClickListener,
    PermissionResultListener {

    // Both interfaces hand the activity result on to onResult.
    override fun onActivityResult(result: Any?) = onResult(result)

    override fun onResult(input: Any?) {
        when (mode) {
            0 -> {
                // The cast is unchecked, and a permission missing from the map counts as denied.
                val permissionState = input as Map<String, Boolean>
                val phoneState = permissionState[Manifest.permission.READ_PHONE_STATE] ?: false
                val fragment = fragment as FifteenLineDisplayFragment
                if (phoneState) {
                    fragment.isFragmentStarted()
                } else {
                    // The dialog appears only when the fragment reports no rationale to show and
                    // the fragment is started, with FifteenLineAction code 23 as its action.
                    if (!fragment.shouldShowRationale(Manifest.permission.READ_PHONE_STATE) && fragment.isFragmentStarted()) {
                        fragment.dialogViewModel.showDialog(
                            fragment.requireActivity() as HostActivity,
                            fragment.requireContext().getString(R.string.permission_required),
                            fragment.requireContext().getString(R.string.phone_rationale),
                            fragment.requireContext().getString(R.string.goto_settings),
                            fragment.requireContext().getString(R.string.cancel),
                            R.drawable.bs0,
                            FifteenLineAction(
                                23,
                                fragment
                            ),
                            StartupDependencyFactory(16)
                        )
                    }
                }
            }
            else -> {
                // Handle POST_NOTIFICATIONS permission result
                var PERMISSION_GRANTED = input as Boolean
                // A granted notification permission needs no action here.
                if (!PERMISSION_GRANTED) {
                    Log.d("audioService", "PostNotification Permission Not Granted ")
                    val fragment = fragment as FifteenLineDisplayFragment
                    if (!fragment.shouldShowRationale(Manifest.permission.POST_NOTIFICATIONS) && fragment.isFragmentStarted()) {
                        // This flag is set on the fragment before the dialog with action code 24
                        // opens.
                        fragment.isNotificationRationale = true
                        fragment.dialogViewModel.showDialog(
                            fragment.requireActivity() as HostActivity,
                            fragment.requireContext()
                                .getString(R.string.permission_required),
                            fragment.requireContext()
                                .getString(R.string.notification_rationale),
                            fragment.requireContext().getString(R.string.goto_settings),
                            fragment.requireContext().getString(R.string.cancel),
                            R.drawable.ic_brush_png,
                            FifteenLineAction(
                                24,
                                fragment
                            ),
                            StartupDependencyFactory(16)
                        )
                    }
                }
            }
        }
    }

    override fun onBind(context: menu.ViewConsumer, index: Int) {
        val quranFragment = this.fragment as FifteenLineQuranFragment
        // The row is inflated with the binding root's context and no parent, then handed on
        // through context.accept.
        val view = LayoutInflater.from((quranFragment.binding!! as FragmentFifteenlineQuranBinding).root.context)
            .inflate(R.layout.custom_menu_item_quran, null, false)
        val itemImage: ImageView = view.findViewById(R.id.imageView1)
        val itemText: TextView = view.findViewById(R.id.textView1)

        // Indexes 0 to 3 each get their own text and icon; any other index keeps the layout's
        // defaults but is still passed on.
        when (index) {
            0 -> {
                itemText.text = quranFragment.getString(R.string.reading_mode)
                itemImage.setImageResource(R.drawable.baseline_reading_modes_24)
            }

            1 -> {
                itemText.text = quranFragment.getString(R.string.view_detailed_translation)
                itemImage.setImageResource(R.drawable.ic_lan_png)
            }

            2 -> {
                itemText.text = quranFragment.getString(R.string.adv_search)
                itemImage.setImageResource(R.drawable.baseline_search_24)
            }

            3 -> {
                itemText.text = quranFragment.getString(R.string.advanced_mode)
                itemImage.setImageResource(R.drawable.baseline_settings_24)
            }
        }

        // The row reaches the menu only through this accept call.
        context.accept(view)
    }
}
