package com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui

import androidx.fragment.app.Fragment

// Args Provider
internal fun HajUmraDisplayArgsProvider(fragment: Fragment) = { fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments") }
