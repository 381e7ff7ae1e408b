package generators

/** Stand-in for the Kotlin standard library's private GeneratorSequence. */
class GeneratorSequence<T : Any>(val getInitialValue: () -> T?, val getNextValue: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = sequences.GeneratorIterator(this)
}
