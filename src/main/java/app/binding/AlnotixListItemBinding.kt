/*
 * The generated alnotix list row binding under app.binding.
 */
package app.binding

typealias AlnotixListItemBinding = com.easy.quranapp.onetooneclass.databinding.AlnotixListItemBinding
