package actions

/**
 * Holds what a dialog action acts on; kind tells the source (28: the tasbih round dialog).
 */
class ClearDialogAction(val fragment: Any?, val kind: Int)
