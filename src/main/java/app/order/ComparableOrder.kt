/*
 * Orders Comparable values naturally or in reverse through two shared instances, whose reversed()
 * swaps between them.
 */
package app.order

/**
 * Comparators that sort according to the elements' [Comparable] natural order, ascending or
 * descending.
 *
 */
internal class ComparableOrder(order: Int) : Comparator<Comparable<Any>> {

    private val order: Int

    init {
        this.order = order
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        // Any order other than 0 swaps the operands, so compare(1, 2) becomes positive.
        return if (order == ASCENDING.order) {
            a.compareTo(b)
        } else {
            b.compareTo(a)
        }
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return if (order == ASCENDING.order) DESCENDING else ASCENDING
    }

    companion object {
        val ASCENDING = ComparableOrder(0)
        val DESCENDING = ComparableOrder(1)
    }
}
