// Stand-in for an R8-merged result callback interface (the permission-result branches of ListenerAdapter).
package core

interface ContentCallback {
    fun onResult(result: Any?)
}
