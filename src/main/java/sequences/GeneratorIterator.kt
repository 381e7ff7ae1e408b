package sequences

import generators.GeneratorSequence

internal class GeneratorIterator<out T : Any>
/**
 * Creates a new GeneratorIterator using a specific [generator].
 */
(private val generator: GeneratorSequence<*>) : Iterator<T> {

    /**
     * The next value to return.
     */
    private var nextValue: Any? = null
    /** The state of the Iterator.
     *  0 - done, the iterator has finished.
     *  1 - ready, the iterator has a value ready to be returned.
     * -1 - the next value has to be computed from the previous one.
     * -2 - the initial value has not been computed yet.
     */
    private var state = -2

    @Suppress("UNCHECKED_CAST")
    private fun computeNext() {
        // The first call uses getInitialValue; later ones feed the previous value to getNextValue,
        // whose non-null assertion holds because state -1 follows only a non-null value.
        nextValue = if (state == -2) (generator.getInitialValue as () -> Any?)() else (generator.getNextValue as (Any) -> Any?)(
            nextValue!!
        )
        // A null result ends iteration; state 0 is never left.
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        // Repeated hasNext calls compute at most once per value.
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) throw NoSuchElementException()
        @Suppress("UNCHECKED_CAST")
        val result = nextValue as T
        // The next value is computed only when hasNext or next asks.
        state = -1
        return result
    }

}
