/*
 * Makes app.viewmodel.ViewModelFactory reachable in the viewmodel package.
 */
package viewmodel

typealias ViewModelFactory = app.viewmodel.ViewModelFactory
