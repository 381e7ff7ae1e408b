/*
 * A no-argument function returning any value, null included, named within this package.
 */
package functions

typealias ZeroArgFunction = () -> Any?
