package iterators

/** Stand-in for the Kotlin standard library's Sequence { iterator } object. */
class IteratorSequence<T>(private val iterator: Iterator<T>, val kind: Int) : Sequence<T> {
    override fun iterator(): Iterator<T> = iterator
}
