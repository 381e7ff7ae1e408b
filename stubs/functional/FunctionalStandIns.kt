// Stand-ins for R8-merged library callback interfaces that the merged ComponentProvider implements.
package functional

typealias Task = com.google.android.gms.tasks.Task<Any?>

class Request

interface Consumer {
    fun apply(input: Any?): Any
}

interface Predicate {
    fun process(metadataString: Any?): Task?
}

interface Handler2 {
    fun handleRequest(request: Request?): Any?
}
