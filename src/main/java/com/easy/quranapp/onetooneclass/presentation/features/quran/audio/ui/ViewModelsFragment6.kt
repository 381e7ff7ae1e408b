/*
 * Returns the wrapped fragment reference itself each time it is invoked.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.fragment.app.Fragment

class ViewModelsFragment6(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
