// Stand-in for an R8-merged library request interceptor interface.
package interceptor

import functional.Request

interface Interceptor {
    fun handleRequest(request: Request?): Any?
}
