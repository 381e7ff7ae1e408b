package core.parameters

import kotlin.reflect.KClass

/**
 * Order of _values matters: when several values are instances of the class, a() returns the
 * earliest.
 */
open class DefinitionParameters(val _values: List<Any?>) {
    // Returns the first non-null value that is an instance of the given class, or null if none is.
    open fun a(clazz: KClass<*>): Any? {
        for (value in this._values) {
            if (clazz.isInstance(value) && value != null) {
                return value
            }
        }
        return null
    }

    final override fun toString(): String {
        return "DefinitionParameters${this._values.toList()}"
    }
}
