/*
 * Names the generated Ramadan settings fragment binding RamadanSettingsBinding here.
 */
package app.binding

typealias RamadanSettingsBinding = com.easy.quranapp.onetooneclass.databinding.FragmentRamadanSettingsBinding
