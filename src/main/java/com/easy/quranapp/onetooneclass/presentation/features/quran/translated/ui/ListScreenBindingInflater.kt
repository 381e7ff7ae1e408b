/*
 * Supplies the inflate step for the line-by-line screen's view binding as a single shared function
 * object.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import android.view.LayoutInflater
import com.easy.quranapp.onetooneclass.databinding.FragmentLinebylineDisplayBinding

/**
 * Serves as the (LayoutInflater) -> FragmentLinebylineDisplayBinding function for the line-by-line
 * screen.
 */
internal object ListScreenBindingInflater : (LayoutInflater) -> FragmentLinebylineDisplayBinding {

    /**
     * The one-argument inflate uses no parent view.
     */
    override fun invoke(p0: LayoutInflater): FragmentLinebylineDisplayBinding =
        FragmentLinebylineDisplayBinding.inflate(p0)
}
