/*
 * Runs one of two HajUmraFragment actions as a no-argument function. The action is fixed when the
 * callback is built.
 */
package com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui

import dialogs.DialogHelper
import actions.FragmentAction
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.presentation.features.hadith.ui.showHadithTranslationBottomSheet

// Actions of HajUmraFragment, chosen by [which].
class HajUmraFragmentCallback(
    private val fragment: HajUmraFragment,
    private val which: Int
) : () -> Unit {

    override fun invoke() {
        // A value of 0 passes back handling to MainActivity; the cast throws if the host is
        // another activity or is null. Any other value opens the hadith translation bottom sheet,
        // whose result is ignored.
        when (which) {
            0 -> (fragment.activity as MainActivity).handleBackPress()
            else -> showHadithTranslationBottomSheet(fragment.requireActivity()) { _ -> }
        }
    }
}
