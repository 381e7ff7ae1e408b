/*
 * Makes app.share.ShareUtils reachable under the share package.
 */
package share

typealias ShareUtils = app.share.ShareUtils
