package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

// The player screen holds one; nothing is tracked through it.
class TrackerHolder
