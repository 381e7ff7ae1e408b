/*
 * Re-exports the generated power-of-dua fragment binding under app.binding.
 */
package app.binding

typealias FragmentPowerOfDuaBinding = com.easy.quranapp.onetooneclass.databinding.FragmentPowerOfDuaBinding
