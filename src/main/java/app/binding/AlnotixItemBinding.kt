/*
 * The generated alnotix item binding under the app.binding package.
 */
package app.binding

typealias AlnotixItemBinding = com.easy.quranapp.onetooneclass.databinding.AlnotixItemBinding
