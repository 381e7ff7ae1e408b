package app.list.adapter

import app.adapter.TranslationAdapter
import com.easy.quranapp.onetooneclass.databinding.TranslationItemBinding
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineSurahFragment

// The line-by-line sura list's adapter, listener and favourite icon as the shared click handler names them.
internal val TranslationAdapter.listener get() = clickListener
internal val LineByLineSurahFragment.suraAdapter get() = adapter
internal val TranslationItemBinding.favIcon get() = favButton
