package gesture

/** Stand-in for PhotoView's package-private OnGestureListener, with the attacher it serves. */
interface GestureCallbacks {
    val target: Any

    fun onScale(scaleFactor: Float, focusX: Float, focusY: Float, dx: Float, dy: Float)
}
