/*
 * Re-exports the generated prayer time binding under the app.binding package.
 */
package app.binding

typealias PrayerTimeBinding = com.easy.quranapp.onetooneclass.databinding.PrayerTimeBinding
