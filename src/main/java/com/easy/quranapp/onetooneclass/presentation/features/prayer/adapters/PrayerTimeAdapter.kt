/*
 * Lets code in this package refer to prayer.adapters.PrayerTimeAdapter by its simple name.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.adapters

typealias PrayerTimeAdapter = prayer.adapters.PrayerTimeAdapter
