/*
 * Runs one of two actions for the quran fragment, picked by kind. Kind 0 hands the back press to
 * the hosting MainActivity. Any other kind opens the display at the page saved under
 * "sixteen_line_current_page".
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui

import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated

class IxrerelQuranAction(private val fragment: IxrerelQuranFragment, private val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {

                val activity = fragment.activity as MainActivity

                activity.handleBackPress()
            }

            else -> {

                // With nothing saved, page 2 is used, which non-scroll mode maps to pager index 0.
                val page = fragment.koinManager.getTranslationRepository().preferences.getInt(
                    "sixteen_line_current_page", 2
                )
                fragment.launchWhenCreated(
                    R.id.ixrerelQuranFragment,
                    IxrerelToDisplayAction(page)
                )

            }


        }
    }

}
