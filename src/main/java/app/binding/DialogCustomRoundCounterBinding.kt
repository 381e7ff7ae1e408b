package app.binding

typealias DialogCustomRoundCounterBinding = DetailBinding

// The custom-round dialog's title, subtitle and close icon.
val DetailBinding.title get() = textView
val DetailBinding.subtitle get() = secondTextView
val DetailBinding.icon get() = imageView
