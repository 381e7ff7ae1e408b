package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

// The translation-language menu's listener under the name the reader's header uses.
typealias LanguageMenuItemClickListener = DisplayFragmentCallbacks
