/*
 * Gives the Hajj-Umra item and details bindings their SyvoRix names.
 */
package app.binding

typealias SyvoRixItemBinding = com.easy.quranapp.onetooneclass.databinding.HajjUmraItemBinding

typealias SyvoRixStepBinding = com.easy.quranapp.onetooneclass.databinding.HajjUmraDetailsBinding
