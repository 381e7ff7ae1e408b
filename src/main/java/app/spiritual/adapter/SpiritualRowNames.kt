package app.spiritual.adapter

import app.binding.MenuItemBinding

// The audio row's views under the names the adapter uses.
val MenuItemBinding.image get() = firstView
val MenuItemBinding.caption get() = secondView
val MenuItemBinding.subtitle get() = thirdView
val MenuItemBinding.group get() = container
