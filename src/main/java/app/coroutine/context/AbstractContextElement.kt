/*
 * Coroutine context element bound to one fixed key; folding visits only this element, and plus
 * keeps the interface's default merge.
 */
package app.coroutine.context

import kotlin.coroutines.CoroutineContext

abstract class AbstractContextElement(final override val key: CoroutineContext.Key<*>) : CoroutineContext.Element {
	final override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
		return operation(initial, this)
	}

	final override fun plus(context: CoroutineContext): CoroutineContext {
		return super.plus(context)
	}
}
