/*
 * Each alias points at the generated class of the same name, so renaming one of these layout files
 * breaks its alias until the alias is updated to match.
 */
package app.binding

// The 15-line screens' layout bindings under the names their fragments import.
typealias FifteenLineBinding = com.easy.quranapp.onetooneclass.databinding.FifteenLineBinding
typealias FifteenLineJuzBinding = com.easy.quranapp.onetooneclass.databinding.FifteenLineJuzBinding
typealias FragmentFifteenlineSurahBinding = com.easy.quranapp.onetooneclass.databinding.FragmentFifteenlineSurahBinding
typealias FragmentFifteenlineFavoriteBinding = com.easy.quranapp.onetooneclass.databinding.FragmentFifteenlineFavoriteBinding
typealias FragmentFifteenlineQuranBinding = com.easy.quranapp.onetooneclass.databinding.FragmentFifteenlineQuranBinding
