// Stand-ins for an R8-merged release callback interface and the unidentified library object it releases.
package handles

interface Releasable {
    fun release()
}

interface ReleaseTarget {
    fun a()
}
