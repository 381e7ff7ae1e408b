/*
 * RamadanSettingsAction is another name for RamadanSettingsCallback, so both refer to one type.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

typealias RamadanSettingsAction = RamadanSettingsCallback
