// Stand-in name (R8-merged) for the Kotlin standard library's toMutableList.
package app.util

object CollectionUtils {
    @JvmStatic fun <T> toMutableList(items: Collection<T>): MutableList<T> = items.toMutableList()
}
