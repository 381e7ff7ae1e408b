/*
 * Hands back the same wrapped fragment instance on every invocation, doing no other work.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import androidx.fragment.app.Fragment

class FragmentSelfReturner(
  private val fragment: Fragment
) : () -> Fragment {
  public override operator fun invoke(): Fragment {
    return fragment
  }
}
