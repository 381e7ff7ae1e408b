package cache

// Resources kept for reuse while MainActivity lives; it clears them when it is destroyed.
object ResourceCache {
    @JvmField
    val entries = ArrayList<Any>()
}
