package com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui

import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioDependencyFactory

// A lazy value built by the audio factory, typed as the property it backs.
@Suppress("UNCHECKED_CAST")
internal fun <T> lazy(factory: AudioDependencyFactory): Lazy<T> = kotlin.lazy { factory.invoke() as T }
