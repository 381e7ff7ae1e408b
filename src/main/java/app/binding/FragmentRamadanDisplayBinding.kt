/*
 * Re-exports the generated Ramadan display fragment binding under app.binding.
 */
package app.binding

typealias FragmentRamadanDisplayBinding = com.easy.quranapp.onetooneclass.databinding.FragmentRamadanDisplayBinding
