package app.random

/** Stand-in for the Kotlin standard library's per-thread Random holder. */
class RandomHolder(val kind: Int) : ThreadLocal<Any>() {
    override fun initialValue(): Any = java.util.Random()
}
