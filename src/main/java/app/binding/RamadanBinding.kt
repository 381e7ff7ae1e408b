/*
 * Names the generated Ramadan fragment binding RamadanBinding in app.binding.
 */
package app.binding

typealias RamadanBinding = com.easy.quranapp.onetooneclass.databinding.FragmentRamadanBinding
