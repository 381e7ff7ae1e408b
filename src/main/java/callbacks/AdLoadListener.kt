package callbacks

// AdLoadListener under the package its callers import.
typealias AdLoadListener = ads.AdLoadListener
