// Stand-in name (R8-merged) for media3's Assertions.checkArgument with the message first.
package util

object Checks {
    @JvmStatic
    fun verify(message: String, condition: Boolean) = androidx.media3.common.util.Assertions.checkArgument(condition, message)
}
