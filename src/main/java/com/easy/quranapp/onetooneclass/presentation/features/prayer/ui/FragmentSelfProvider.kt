/*
 * Returns the fragment it was given, unchanged, each time it is invoked.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import androidx.fragment.app.Fragment

class FragmentSelfProvider(
  private val fragment: Fragment
) : () -> Fragment {
  public override operator fun invoke(): Fragment {
    return fragment
  }
}
