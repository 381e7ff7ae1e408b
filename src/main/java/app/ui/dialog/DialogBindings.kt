package app.ui.dialog

import app.binding.MenuItemBinding

// The content language dialog's rows and ticks as MenuItemBinding holds them: English row, Urdu
// row, English tick, Urdu tick.
internal val MenuItemBinding.group get() = container

internal val MenuItemBinding.image get() = firstView

internal val MenuItemBinding.caption get() = secondView

internal val MenuItemBinding.subtitle get() = thirdView

// The typed count the tasbih keypad shows.
internal val app.binding.DetailBinding.footer get() = thirdTextView
