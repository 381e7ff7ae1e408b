/*
 * Memoizes each KClass's JVM class name in a shared concurrent map so repeated lookups reuse the
 * stored string.
 */
package app.reflect

import kotlin.reflect.KClass
import java.util.concurrent.ConcurrentHashMap

abstract class ClassNameCache {
    companion object {
        val nameCache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

        fun KClass<*>.getJvmName(): String {
            // Nested classes yield binary names with a dollar sign, such as Outer$Inner.
            return nameCache.getOrPut(this) { this.java.name }
        }
    }
}
