/*
 * Re-exports the generated tasbih fragment binding under the app.binding package.
 */
package app.binding

typealias FragmentTasbihBinding = com.easy.quranapp.onetooneclass.databinding.FragmentTasbihBinding
