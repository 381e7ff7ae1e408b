package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.fragment.app.Fragment

class ViewModelFragment1(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Every call returns the same fragment instance passed to the constructor.
     */
    override fun invoke(): Fragment = fragment
}
