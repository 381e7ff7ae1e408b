/*
 * Names the generated prayer settings fragment binding PrayerSettingsBinding in app.binding.
 */
package app.binding

typealias PrayerSettingsBinding = com.easy.quranapp.onetooneclass.databinding.FragmentPrayerSettingsBinding
