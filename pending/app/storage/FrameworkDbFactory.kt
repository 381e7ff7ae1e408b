package app.storage

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import java.io.IOException

/**
 * Holds a context and a kind that selects which object l returns.
 */
class FrameworkDbFactory(
    val context: Context,
    val kind: Int
) : v1.a_2, t2.t_2, t2.g_2 {

    override fun a(): Class<*> = AssetFileDescriptor::class.java

    // Always builds the open helper on a configuration that uses the no backup directory.
    override fun b(configuration: A0.o_2): v1.b_2 {
        val context = this.context
        val callback = configuration.J as M5.o_2
        // A null or empty name fails the require below with IllegalArgumentException before any
        // helper is built.
        val name = configuration.I as String?
        require(!(name == null || name.length == 0)) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        // Only the context, name and callback of the incoming configuration carry over; the rest
        // is rebuilt with true as the last argument.
        val noBackupConfiguration = A0.o_2(context, name, callback, true)
        return androidx.sqlite.db.framework.g_2(
            noBackupConfiguration.c as Context,
            noBackupConfiguration.I as String?,
            noBackupConfiguration.J as M5.o_2,
            noBackupConfiguration.a
        )
    }

    override fun c(resources: Resources, id: Int, theme: Resources.Theme?): Any? {
        // The caller owns the returned descriptor, and d closes it.
        return resources.openRawResourceFd(id)
    }

    @Throws(IOException::class)
    override fun d(resource: Any) {
        (resource as AssetFileDescriptor).close()
    }

    override fun l(params: t2.y_2): t2.s_2 {
        // Every kind other than 1, including 0 and negatives, takes the second branch.
        return when (kind) {
            1 -> t2.b_2(context, this)
            else -> t2.o_2(context, 1)
        }
    }
}
