/*
 * Exposes app.share.ShareUtils to callers that import it from helpers.
 */
package helpers

typealias ShareUtils = app.share.ShareUtils
