/*
 * Makes SuraDownloadViewModel usable under the name SuraDownloadViewModelA.
 */
package download

typealias SuraDownloadViewModelA = SuraDownloadViewModel
