/*
 * Makes download.SuraDownloadViewModel reachable in the viewmodels package.
 */
package viewmodels

typealias SuraDownloadViewModel = download.SuraDownloadViewModel
