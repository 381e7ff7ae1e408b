/*
 * Makes repository.PreferencesRepository importable from the data package.
 */
package data

typealias PreferencesRepository = repository.PreferencesRepository
