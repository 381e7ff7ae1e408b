/*
 * Returns the hosting activity's default view model factory on each call; requireActivity throws
 * when the fragment is not attached.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(
  private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
  public override operator fun invoke(): ViewModelProvider.Factory {
    val it: ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
    return it
  }
}
