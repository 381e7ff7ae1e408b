// Stand-in name (R8-merged) for the transport runtime's log tag prefixing.
package app.logging

object LogTags {
    @JvmStatic fun tagFor(tag: String): String = "TRuntime.$tag"
}
