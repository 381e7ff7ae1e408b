/*
 * Re-exports the generated convention item binding under the app.binding package.
 */
package app.binding

typealias ConventionItemBinding = com.easy.quranapp.onetooneclass.databinding.ConventionItemBinding
