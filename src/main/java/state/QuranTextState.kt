package state

/**
 * The aya selected on the 15-line pages and the page theme, shared by every aya span.
 */
object QuranTextState {
    @JvmField
    var selectedIndex = -1

    @JvmField
    var isDarkMode = false
}
