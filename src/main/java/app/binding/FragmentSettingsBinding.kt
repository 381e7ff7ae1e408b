package app.binding

// FragmentSettingsBinding under the package its callers import.
typealias FragmentSettingsBinding = com.easy.quranapp.onetooneclass.databinding.FragmentSettingsBinding
