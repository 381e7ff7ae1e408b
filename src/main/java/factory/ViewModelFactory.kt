/*
 * Exposes the app's ViewModelFactory under the factory package its callers import.
 */
package factory

typealias ViewModelFactory = app.viewmodel.ViewModelFactory
