package app.callbacks

// FragmentCallback under the package its callers import.
typealias FragmentCallback = app.quran.ui.ActionInvoker
