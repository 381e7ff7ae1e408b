/*
 * Returns the hosting activity's ViewModelStore, so view models fetched through it are scoped to
 * the activity rather than the fragment.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(
  private val fragment: Fragment
) : () -> ViewModelStore {
  public override operator fun invoke(): ViewModelStore {
    val it: ViewModelStore = fragment.requireActivity().viewModelStore
    return it
  }
}
