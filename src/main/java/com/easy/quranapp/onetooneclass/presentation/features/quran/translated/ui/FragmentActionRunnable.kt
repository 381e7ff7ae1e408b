/*
 * Runs one of five tasks on LineByLineDisplayFragment, chosen by the action code given at
 * construction: attach the header gesture listener, scroll to the saved ayah, clear isUpdating in
 * two posted steps, or restore the last-seen position.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui


class FragmentActionRunnable(val fragment: LineByLineDisplayFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val details = fragment.headerBinding?.details
                if (details != null) {
                    details.setOnTouchListener(GestureTouchListener(fragment))
                }
                return
            }

            1 -> {
                fragment.lineByLineLinearLayoutManager.scrollToPositionWithOffset(
                    fragment.scrollAyahIndex,
                    fragment.lastSeenAyah
                )
                return
            }

            // Code 2 does not clear isUpdating itself but posts code 3 to the list, so the flag
            // drops only in a later message on the list's thread.
            2 -> {
                val list = fragment.binding.list
                list.post(FragmentActionRunnable(fragment, 3))
                return
            }

            3 -> {
                fragment.isUpdating = false
                return
            }

            else -> {
                fragment.restoreLastSeen()
                return
            }
        }
    }
}
