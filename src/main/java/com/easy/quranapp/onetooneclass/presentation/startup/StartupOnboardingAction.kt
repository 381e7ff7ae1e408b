/*
 * Drives an onboarding pager from one function object chosen by index. Index 0 steps back one
 * page. Index 1 steps forward, or finishes onboarding on position 3. Index 2 and any other index
 * return two separate four-item lists of strings.
 */
package com.easy.quranapp.onetooneclass.presentation.startup

import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty

class StartupOnboardingAction(val fragment: StartupOnboardingFragment, val index: Int) : () -> Any {
  override fun invoke(): Any {
    when(index) {
      0 -> {
        fragment.run {
      binding!!.apply {
        val position = sliderViewPager.currentItem
        // On page 0 the back step does nothing.
        if (position >= 1) {
          // Pager and indicator are moved to the same position, for example from 2 to 1, so they
          // stay in step.
          sliderViewPager.setCurrentItem(position - 1, true)
          indicatorView.setCurrentPosition(position - 1)
        }
      }
    }
      }
      1 -> {
        fragment.run {
      binding!!.apply {
        val position = sliderViewPager.currentItem
        // Position 3 is the end here, so next from 3 finishes rather than advancing to 4.
        if (position == 3) {
          // The flag is set to false before the activity switch, so later launches can tell that
          // onboarding was done.
          val editor = managers.dataStore.preferences.edit()
          editor.putBoolean("first_time_entrance", false)
          editor.apply()
          (requireActivity() as? StartupActivity)?.openMainActivity()
        } else {
          // For example, next on page 1 moves both pager and indicator to 2.
          sliderViewPager.setCurrentItem(position + 1, true)
          indicatorView.setCurrentPosition(position + 1)
        }
      }
    }
      }
      2 -> {
        return fragment.run {
      listOf(
        requireActivity().getStringOrEmpty(2131886517),
        requireActivity().getStringOrEmpty(2131886518),
        requireActivity().getStringOrEmpty(2131886519),
        requireActivity().getStringOrEmpty(2131886520)
      )
    }
      }
      else -> {
        // Gives a second list of four, the same length as the index 2 list.
        return fragment.run {
      listOf(
        requireActivity().getStringOrEmpty(2131886513),
        requireActivity().getStringOrEmpty(2131886514),
        requireActivity().getStringOrEmpty(2131886515),
        requireActivity().getStringOrEmpty(2131886516)
      )
    }
      }
    }
    return Unit
  }
}
