/*
 * The 16-line row actions interface under the listener package name.
 */
package listener

typealias SixteenlineItemActions = actions.SixteenlineItemActions
