/*
 * A display mode stored by its name in preferences; only DEFAULT exists.
 */
package modes

enum class ViewMode {
    DEFAULT
}
