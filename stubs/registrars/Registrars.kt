// Stand-ins for R8-merged library components made by ComponentProvider, and for the private
// component factories of Firebase sessions' registrar (plain: they provide nothing).
package registrars

import arguments.ComponentArgs
import com.google.firebase.components.ComponentContainer
import components.ComponentClock
import media.extractor.Initializer
import priority.Priority2

class AnalyticsRegistrar : Initializer

class CrashRegistrar : Initializer

class DataRegistrar : Initializer

class Provider : Initializer

class TransportRegistrar(val mode: Int, val priority: Priority2, val clock: ComponentClock, val args: ComponentArgs) : Initializer

object SessionsRegistrar {
    fun a(container: ComponentContainer?): Any? = null
    fun b(container: ComponentContainer?): Any? = null
    fun c(container: ComponentContainer?): Any? = null
    fun d(container: ComponentContainer?): Any? = null
    fun e(container: ComponentContainer?): Any? = null
    fun f(container: ComponentContainer?): Any? = null
}
