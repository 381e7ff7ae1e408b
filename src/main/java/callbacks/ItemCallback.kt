package callbacks

// ItemCallback under the package its callers import.
typealias ItemCallback = app.listener.ItemCallback
