package app.binding

// FragmentNotificationDetailBinding under the package its callers import.
typealias FragmentNotificationDetailBinding = com.easy.quranapp.onetooneclass.databinding.FragmentNotificationDetailBinding
