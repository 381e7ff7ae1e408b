package app.listener

// HomeFeatureListener under the package its callers import.
typealias HomeFeatureListener = app.home.HomeFeatureListener
