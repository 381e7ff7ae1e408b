package app.ads

// AdCache under the package its callers import.
typealias AdCache = cache.AdCache
