package app.binding

// FragmentNotificationImageBinding under the package its callers import.
typealias FragmentNotificationImageBinding = com.easy.quranapp.onetooneclass.databinding.FragmentNotificationImageBinding
