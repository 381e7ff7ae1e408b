/*
 * Exposes app.color.ColorResolver under the app.util package name.
 */
package app.util

typealias ColorResolver = app.color.ColorResolver
