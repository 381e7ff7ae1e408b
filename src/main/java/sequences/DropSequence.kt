package sequences

import iterators.DropIterator

/**
 * A sequence which returns the values from the underlying [sequence], drops first [count] values.
 */
internal class DropSequence<T> : Sequence<T> {

    val sequence: Sequence<T>
    val count: Int

    constructor(sequence: Sequence<T>, count: Int) {
        // Zero is allowed and drops nothing; a negative count throws IllegalArgumentException
        // here, at construction.
        require(count >= 0) { "count must be non-negative, but was $count." }
        this.sequence = sequence
        this.count = count
    }

    public fun drop(n: Int): Sequence<T> {
        // A negative sum means count + n overflowed, so the drops are nested instead of added
        val total = count + n
        // Example: count 5 then drop(3) gives one DropSequence over the original sequence with
        // count 8.
        return if (total < 0) DropSequence(this, n) else DropSequence(sequence, total)
    }

    public override fun iterator() = DropIterator(this)
}
