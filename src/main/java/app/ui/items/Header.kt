/*
 * A ListItem that carries only a title string.
 */
package app.ui.items

data class Header(val title: String) : ListItem
