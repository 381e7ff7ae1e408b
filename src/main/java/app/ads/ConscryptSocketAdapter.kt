/*
 * Combines three interfaces in one small class, with packagePrefix used differently by each. As a
 * socket adapter factory it matches SSL sockets whose class name starts with the prefix and builds
 * an adapter from their OpenSSLSocketImpl superclass. As a SQLite query it returns the prefix as
 * SQL with no bound arguments, and as a Gson constructor it always throws with the prefix as the
 * message.
 */
package app.ads

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

class ConscryptSocketAdapter : ObjectConstructor<Any>, DeferredSocketAdapter.Factory, SupportSQLiteQuery {

    @JvmField
    val kind: Int

    @JvmField
    var packagePrefix: String? = null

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
     * The added dot limits matches to classes inside the package. For example, a name starting
     * "com.google.android.gms.org.conscrypt.OpenSSLSocketImpl" matches, but one starting
     * "com.google.android.gms.org.conscryptx" does not.
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket.javaClass.name.startsWith("$packagePrefix.")

    override fun create(sslSocket: SSLSocket): SocketAdapter {
        val socketType: Class<*> = sslSocket.javaClass
        var sslSocketClass: Class<*> = socketType
        // Walk up to the OpenSSLSocketImpl class itself.
        while (sslSocketClass.simpleName != "OpenSSLSocketImpl") {
            sslSocketClass = sslSocketClass.superclass ?: throw AssertionError(
                    "No OpenSSLSocketImpl superclass of socket of type $socketType"
            )
        }

        @Suppress("UNCHECKED_CAST")
        return AndroidSocketAdapter(sslSocketClass as Class<in SSLSocket>)
    }

    override val sql: String
        get() = packagePrefix!!

    override val argCount: Int
        get() = 0

    override fun bindTo(statement: SupportSQLiteProgram) {
    }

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
