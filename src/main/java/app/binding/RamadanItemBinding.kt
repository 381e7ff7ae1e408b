/*
 * Re-exports the generated Ramadan item binding under the app.binding package.
 */
package app.binding

typealias RamadanItemBinding = com.easy.quranapp.onetooneclass.databinding.RamadanItemBinding
