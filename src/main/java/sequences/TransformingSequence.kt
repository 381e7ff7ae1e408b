package sequences

import generators.SequenceIterator
import iterators.TransformingIterator

/**
 * Sequence that returns the values from the underlying [sequence] that are returned by [transformer] function.
 * [kind] selects the iterator that is used; 2 is the transforming one.
 */
class TransformingSequence<T, R> : Sequence<R> {
    val kind: Int
    val sequence: Sequence<T>
    val transformer: (T) -> R

    /**
     * This constructor always picks kind 2.
     */
    constructor(sequence: Sequence<T>, transformer: (T) -> R) {
        this.kind = 2
        this.sequence = sequence
        this.transformer = transformer
    }

    constructor(sequence: Sequence<T>, transformer: (T) -> R, kind: Int) {
        this.kind = kind
        this.sequence = sequence
        this.transformer = transformer
    }

    override fun iterator(): Iterator<R> {
        // Kinds 0 and 1 build a SequenceIterator; any other value, including 2 or an unexpected
        // number, falls back to TransformingIterator.
        return when (kind) {
            0 -> SequenceIterator(this)
            1 -> SequenceIterator(this, 0.toByte())
            else -> TransformingIterator(this)
        }
    }
}
