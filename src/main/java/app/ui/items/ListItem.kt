package app.ui.items

// Rows of the 16-line favourites list: a group Header or an index Item.
sealed interface ListItem
