/*
 * Click actions for the Ramadan display screen. Kind 0 hands the back press to the hosting
 * MainActivity. Any other kind moves the stored content size to the next zoom level, then
 * refreshes the zoom icon and the text zoom.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import com.easy.quranapp.onetooneclass.presentation.MainActivity

class RamadanDisplayAction(val fragment: RamadanDisplayFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The activity is cast to MainActivity with no null check, so this works only
                // while the fragment is attached to that activity.
                val hostActivity = fragment.activity
                (hostActivity as MainActivity).handleBackPress()
                return Unit
            }
            else -> {
                val displayFragment = fragment
                val value = displayFragment.koinManager
                // Cycles the text zoom level 0 -> 1 -> 2 -> 3 -> 4 -> 0
                val currentZoom = value.getDataStore().contentSize
                // Example: a stored size of 2 is saved as 3, and 3 is saved as 4; any value
                // outside 0 to 3, including 4, is reset to 0.
                var i = 1
                if (currentZoom != 0) {
                    var j = 2
                    if (currentZoom != 1) {
                        i = 3
                        if (currentZoom == 2) {
                            value.getDataStore().contentSize = i
                        } else {
                            j = 4
                            if (currentZoom != 3) {
                                i = 0
                                value.getDataStore().contentSize = i
                            } else {
                                value.getDataStore().contentSize = j
                            }
                        }
                    } else {
                        value.getDataStore().contentSize = j
                    }
                } else {
                    value.getDataStore().contentSize = i
                }
                // The icon and the zoom are refreshed only after the new size is stored, so both
                // read the updated value.
                displayFragment.updateZoomIcon()
                displayFragment.applyTextZoom()
                return Unit
            }
        }
    }
}
