/*
 * Exposes app.color.ColorResolver under the colors package for its callers.
 */
package colors

typealias ColorResolver = app.color.ColorResolver
