package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui

import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent

// What the Alnotix screen's lazies are built from.
object AlnotixFragmentSingletons {
    fun getKoinManager() = DIComponent()

    fun getNativeAdLoader() = NativeAdDisplayer()
}
