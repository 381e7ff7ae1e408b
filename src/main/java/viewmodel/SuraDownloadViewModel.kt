/*
 * Makes download.SuraDownloadViewModel reachable in the viewmodel package.
 */
package viewmodel

typealias SuraDownloadViewModel = download.SuraDownloadViewModel
