package app.binding

// FragmentLanguageBinding under the package its callers import.
typealias FragmentLanguageBinding = com.easy.quranapp.onetooneclass.databinding.FragmentLanguageBinding
