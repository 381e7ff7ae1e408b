package generators

/** Stand-in for an R8-merged Kotlin standard library sequence iterator; it maps each element. */
class SequenceIterator<T, R>(sequence: sequences.TransformingSequence<T, R>) : Iterator<R> {
    private val source = sequence.sequence.iterator()
    private val transformer = sequence.transformer

    constructor(sequence: sequences.TransformingSequence<T, R>, unused: Byte) : this(sequence)

    override fun hasNext(): Boolean = source.hasNext()

    override fun next(): R = transformer(source.next())
}
