package iterators

/** Stand-in for the Kotlin standard library's DropSequence iterator: skips count values first. */
internal class DropIterator<T>(sequence: sequences.DropSequence<T>) : Iterator<T> {
    private val source = sequence.sequence.iterator()
    private var left = sequence.count

    private fun drop() {
        while (left > 0 && source.hasNext()) {
            source.next()
            left--
        }
    }

    override fun hasNext(): Boolean {
        drop()
        return source.hasNext()
    }

    override fun next(): T {
        drop()
        return source.next()
    }
}
