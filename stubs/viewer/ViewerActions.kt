package viewer

/** Stand-in for an R8-merged image viewer callback holder; only its tap action. */
class ViewerActions(@JvmField val onTap: () -> Unit)
