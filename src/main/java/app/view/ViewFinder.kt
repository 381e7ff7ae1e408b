package app.view

// ViewFinder under the package its callers import.
typealias ViewFinder = views.ViewFinder
