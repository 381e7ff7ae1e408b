/*
 * Handles three home-screen clicks, chosen by kind. Kinds 0 and 1 pass an argument-free action to
 * the fragment's launchWhenCreated, and any other kind closes the banner.
 */
package com.easy.quranapp.onetooneclass.presentation.home

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated

class HomeClickListener(
    private val fragment: HomeFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.launchWhenCreated(2131296796, ActionOnlyNavDirections(2131296334))
            1 -> fragment.launchWhenCreated(2131296796, ActionOnlyNavDirections(2131296330))
            else -> {
                // Banner close button - hide banner
                fragment.binding.bannerLayout.visibility = View.GONE
                // initContent checks this flag, so the banner stays hidden when the view is
                // rebuilt.
                fragment.bannerVisible = false
            }
        }
    }
}
