package iterators

/** Stand-in for the Kotlin standard library's TransformingSequence iterator. */
class TransformingIterator<T, R>(sequence: sequences.TransformingSequence<T, R>) : Iterator<R> {
    private val source = sequence.sequence.iterator()
    private val transformer = sequence.transformer

    override fun hasNext(): Boolean = source.hasNext()

    override fun next(): R = transformer(source.next())
}
