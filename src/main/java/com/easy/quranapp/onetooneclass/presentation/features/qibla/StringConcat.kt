package com.easy.quranapp.onetooneclass.presentation.features.qibla

// Java's String.concat, which Kotlin's String does not offer.
fun String.concat(other: String): String = this + other
