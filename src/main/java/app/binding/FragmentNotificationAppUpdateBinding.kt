package app.binding

// FragmentNotificationAppUpdateBinding under the package its callers import.
typealias FragmentNotificationAppUpdateBinding = com.easy.quranapp.onetooneclass.databinding.FragmentNotificationAppUpdateBinding
