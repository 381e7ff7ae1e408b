/*
 * Returns the fragment's arguments bundle at call time, throwing IllegalStateException naming the
 * fragment when none were set.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgs1(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
