package app.binding

// JuzBinding under the package its callers import.
typealias JuzBinding = com.easy.quranapp.onetooneclass.databinding.JuzBinding
