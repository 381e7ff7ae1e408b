/*
 * Supplies CreationExtras for a view model: the caller's producer wins when it returns non-null;
 * otherwise the hosting activity's default creation extras are used.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment
) : () -> CreationExtras {
  public override operator fun invoke(): CreationExtras {
    var it: CreationExtras? = extrasProducer?.invoke()
    if (it == null) {
      it = fragment.requireActivity().defaultViewModelCreationExtras
    }
    return it
  }
}
