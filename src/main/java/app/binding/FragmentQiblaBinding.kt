/*
 * Re-exports the generated qibla fragment binding under the app.binding package.
 */
package app.binding

typealias FragmentQiblaBinding = com.easy.quranapp.onetooneclass.databinding.FragmentQiblaBinding
