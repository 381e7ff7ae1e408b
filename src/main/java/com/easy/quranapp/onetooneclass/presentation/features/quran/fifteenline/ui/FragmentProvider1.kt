/*
 * Wraps a fragment as a function that always returns that same fragment.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.fragment.app.Fragment

class FragmentProvider1(val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment

}
