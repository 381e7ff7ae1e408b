/*
 * Gives a fragment its host activity's view model store, and throws when the fragment is not
 * attached.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal val Fragment.activityViewModelStore: ViewModelStore
    get() = requireActivity().viewModelStore
