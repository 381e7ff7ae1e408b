package collections

// The array as a read-only list.
fun <T> listOf(elements: Array<out T>): List<T> = elements.asList()
