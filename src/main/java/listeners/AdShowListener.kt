package listeners

// AdShowListener under the package its callers import.
typealias AdShowListener = ads.AdShowListener
