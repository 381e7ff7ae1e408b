/*
 * Wraps a one-argument function so that it can be registered as a LiveData Observer. The
 * observer's onChanged passes each emitted value directly to that function. getFunctionDelegate
 * exposes the wrapped function through FunctionAdapter. Both equals and hashCode depend only on
 * that function, so two adapters built around the same function instance count as the same
 * observer. This matters when LiveData looks an observer up by equality, for example in
 * removeObserver.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to an Observer; every id delegates to the same wrapped function.
class ObserverFunctionAdapter(
    val id: Int,
    val `function`: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Every branch returns the same wrapped function, so the result does not depend on id.
     */
    override fun getFunctionDelegate(): (Any?) -> Unit = when (id) {
        0 -> function
        1 -> function
        2 -> function
        3 -> function
        4 -> function
        5 -> function
        6 -> function
        7 -> function
        8 -> function
        9 -> function
        10 -> function
        11 -> function
        12 -> function
        13 -> function
        14 -> function
        15 -> function
        else -> function
    }

    /**
     * LiveData calls this with each new value on the main thread. The value arrives as Any?, so
     * the wrapped function must cast it to the type it expects.
     */
    override fun onChanged(param0: Any?): Unit = when (id) {
        0 -> {
            function.invoke(param0)
        }
        1 -> {
            function.invoke(param0)
        }
        2 -> {
            function.invoke(param0)
        }
        3 -> {
            function.invoke(param0)
        }
        4 -> {
            function.invoke(param0)
        }
        5 -> {
            function.invoke(param0)
        }
        6 -> {
            function.invoke(param0)
        }
        7 -> {
            function.invoke(param0)
        }
        8 -> {
            function.invoke(param0)
        }
        9 -> {
            function.invoke(param0)
        }
        10 -> {
            function.invoke(param0)
        }
        11 -> {
            function.invoke(param0)
        }
        12 -> {
            function.invoke(param0)
        }
        13 -> {
            function.invoke(param0)
        }
        14 -> {
            function.invoke(param0)
        }
        15 -> {
            function.invoke(param0)
        }
        else -> function.invoke(param0)
    }

    /**
     * The other object must be both an Observer and a FunctionAdapter. Its delegate is compared
     * with the function's own equals, which for most lambdas means instance identity. For example,
     * adapters with ids 0 and 5 that wrap the same lambda are equal, while two separately created
     * but identical lambdas are not.
     */
    override fun equals(other: Any?): Boolean { return when (id) {
        0 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            // Null, a plain Observer lambda, and any other type fall through to false.
            false
        }
        1 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            false
        }
        2 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            false
        }
        3 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            false
        }
        4 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            false
        }
        5 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            false
        }
        6 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            false
        }
        7 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            false
        }
        8 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            false
        }
        9 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            false
        }
        10 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            false
        }
        11 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            false
        }
        12 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            false
        }
        13 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            false
        }
        14 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            false
        }
        15 -> {
            if (other is Observer<*> && other is FunctionAdapter) return function ==
                    other.getFunctionDelegate()
            false
        }
        else -> {
            // Ids above 15, and negative ids, take this branch, and it compares in the same way as
            // the numbered branches.
            if (other is Observer<*> && other is FunctionAdapter)
                return function == other.getFunctionDelegate()
            false
        }
    }
    }

    /**
     * The id is left out here just as it is in equals, so adapters that compare equal always
     * produce the same hash.
     */
    override fun hashCode(): Int = when (id) {
        0 -> function.hashCode()
        1 -> function.hashCode()
        2 -> function.hashCode()
        3 -> function.hashCode()
        4 -> function.hashCode()
        5 -> function.hashCode()
        6 -> function.hashCode()
        7 -> function.hashCode()
        8 -> function.hashCode()
        9 -> function.hashCode()
        10 -> function.hashCode()
        11 -> function.hashCode()
        12 -> function.hashCode()
        13 -> function.hashCode()
        14 -> function.hashCode()
        15 -> function.hashCode()
        else -> function.hashCode()
    }
}
