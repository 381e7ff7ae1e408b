// Stand-in for an R8-merged library event listener interface.
package listener

interface Listener {
    fun invoke(p1: Any?)
}
