/*
 * Builds sequences from an iterator or from a seed and step function, and copies a sequence into a
 * list.
 */
package sequences

import app.quran.ui.ActionInvoker
import generators.GeneratorSequence
import iterators.IteratorSequence

fun <T> Sequence(iterator: Iterator<T>): Sequence<T> {
    val sequence = IteratorSequence(iterator, 2)
    // constrainOnce makes a second iterator() call throw, because the wrapped iterator can be
    // walked only once.
    return sequence.constrainOnce()
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> =
    if (seed == null) emptySequence() else GeneratorSequence(ActionInvoker(seed, 1) as () -> T?, nextFunction)

fun <T> Sequence<T>.toList(): List<T> {
    val iterator = iterator()
    if (!iterator.hasNext()) {
        return emptyList()
    }
    val first = iterator.next()
    // A single element returns listOf(first) without allocating an ArrayList.
    if (!iterator.hasNext()) {
        return listOf(first)
    }
    val list = ArrayList<T>()
    list.add(first)
    while (iterator.hasNext()) {
        list.add(iterator.next())
    }
    return list
}
