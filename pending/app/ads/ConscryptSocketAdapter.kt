package app.ads

import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : ObjectConstructor<Any>, h9.j_2, v1.d_2 {

    @JvmField
    val kind: Int

    @JvmField
    var packagePrefix: String? = null

    /**
     * Matches sockets whose classes live in the Conscrypt package bundled with Play services.
     */
    constructor() {
        kind = 5
        packagePrefix = "com.google.android.gms.org.conscrypt"
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(query: String) {
        kind = 8
        packagePrefix = query
    }

    constructor(value: String?, kind: Int) {
        this.kind = kind
        packagePrefix = value
    }

    /**
     * The trailing "." keeps a prefix such as "a.b" from matching a class in "a.bc".
     */
    override fun a(sslSocket: SSLSocket): Boolean = sslSocket.javaClass.name.startsWith("$packagePrefix.")

    override fun b(sslSocket: SSLSocket): h9.l_2 {
        val socketType: Class<*> = sslSocket.javaClass
        var sslSocketClass: Class<*> = socketType
        // Walk up to the OpenSSLSocketImpl class itself.
        while (sslSocketClass.simpleName != "OpenSSLSocketImpl") {
            sslSocketClass = sslSocketClass.superclass ?: throw AssertionError(
                    "No OpenSSLSocketImpl superclass of socket of type $socketType"
            )
        }

        return h9.e(sslSocketClass)
    }

    override fun e(): String? {
        return packagePrefix
    }

    override fun g(program: v1.c_2) {
    }

    /**
     * Always throws with packagePrefix as the message, whatever `kind` is.
     */
    override fun construct(): Any {
        when (kind) {
            3 -> throw JsonIOException(packagePrefix)
            else -> throw JsonIOException(packagePrefix)
        }
    }

    companion object {
        @JvmField
        var instance: ConscryptSocketAdapter? = null
    }
}
