// Stand-ins for R8-merged library component types used by ComponentProvider.
package components

import com.google.firebase.components.ComponentContainer

class ComponentClock(val time: Long)

interface ComponentInterface {
    fun provideComponent(frameRepeat: ComponentContainer?): Any?
}
