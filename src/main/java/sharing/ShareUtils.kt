package sharing

// ShareUtils under the package its callers import.
typealias ShareUtils = app.share.ShareUtils
