/*
 * Makes views.ViewFinder reachable under the viewtools package.
 */
package viewtools

typealias ViewFinder = views.ViewFinder
