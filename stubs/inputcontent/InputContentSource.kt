// Stand-in name (R8-merged) for androidx.core's InputContentInfoCompat.
package inputcontent

typealias InputContentSource = androidx.core.view.inputmethod.InputContentInfoCompat
