/*
 * Exposes actions.ClearDialogAction under the callbacks package for its callers.
 */
package callbacks

typealias ClearDialogAction = actions.ClearDialogAction
