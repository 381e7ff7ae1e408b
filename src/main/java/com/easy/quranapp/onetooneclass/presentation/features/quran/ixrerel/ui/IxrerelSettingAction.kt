/*
 * Applies a choice to the display fragment, picked by kind: 0 stores vibration, 1 stores scroll
 * mode and rebuilds the pager, and other kinds turn a page number into a pager index. Each branch
 * casts the untyped argument, so a wrong type throws.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui


class IxrerelSettingAction(
    private val fragment: IxrerelDisplayFragment,
    private val kind: Int
) :
    Function1<Any?, Unit> {

    override fun invoke(firstLine: Any?) {

        when (kind) {
            0 -> {
                firstLine as Boolean
                fragment.koinManager.getTranslationRepository().preferences.edit()
                    .putBoolean("sixteen_line_vibration", firstLine).apply()

            }

            1 -> {

                firstLine as Boolean

                fragment.koinManager.getTranslationRepository().preferences.edit().also {
                    // Saved before setupPager, so later reads, such as the page mapping below,
                    // already see the new mode.
                    it.putBoolean("sixteen_line_scroll", firstLine)
                    it.apply()
                }

                fragment.setupPager(firstLine)

            }

            else -> {

                firstLine as Int

                val binding = fragment.binding

                var page = firstLine

                // Map the page number to a pager index; scroll mode lays the pages out in reverse
                if (fragment.koinManager.getTranslationRepository().preferences.getBoolean("sixteen_line_scroll", true)) {
                    // Page 549 gives index 0 and page 2 gives 547; without scroll mode, page 2
                    // gives 0.
                    page = 549 - firstLine
                } else {
                    page -= 2
                }

                binding.pager.currentItem = page

            }
        }

    }


}
