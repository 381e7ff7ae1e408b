/*
 * Exposes app.color.ColorResolver under the app.theme package name.
 */
package app.theme

typealias ColorResolver = app.color.ColorResolver
