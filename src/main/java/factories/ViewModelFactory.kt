package factories

// ViewModelFactory under the package its callers import.
typealias ViewModelFactory = app.viewmodel.ViewModelFactory
