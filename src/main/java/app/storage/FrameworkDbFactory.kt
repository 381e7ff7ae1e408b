/*
 * Serves as a SQLite open-helper factory, a raw-resource descriptor opener and a Glide
 * ModelLoaderFactory for AssetFileDescriptor. The kind field picks which Glide loader build
 * returns. create rewrites every configuration to use the no-backup directory. c opens a raw
 * resource descriptor and d closes it.
 */
package app.storage

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.bumptech.glide.load.model.DirectResourceLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceUriLoader
import java.io.IOException

class FrameworkDbFactory(
    val context: Context,
    val kind: Int
) : SupportSQLiteOpenHelper.Factory, t2.t_2, ModelLoaderFactory<Any, AssetFileDescriptor> {

    /**
     * Names AssetFileDescriptor as the type that c returns and d closes.
     */
    override fun a(): Class<*> = AssetFileDescriptor::class.java

    // Always builds the open helper on a configuration that uses the no backup directory.
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = this.context
        val callback = configuration.callback
        val name = configuration.name
        require(!(name == null || name.length == 0)) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        // The fourth argument enables the no-backup directory; the name check above guards this
        // because that mode needs a named database file.
        val noBackupConfiguration = SupportSQLiteOpenHelper.Configuration(context, name, callback, true)
        return FrameworkSQLiteOpenHelperFactory().create(noBackupConfiguration)
    }

    override fun c(resources: Resources, id: Int, theme: Resources.Theme?): Any? {
        return resources.openRawResourceFd(id)
    }

    @Throws(IOException::class)
    override fun d(resource: Any) {
        (resource as AssetFileDescriptor).close()
    }

    @Suppress("UNCHECKED_CAST")
    override fun build(params: MultiModelLoaderFactory): ModelLoader<Any, AssetFileDescriptor> {
        // A kind of 1 selects the direct resource loader, and any other value, such as 0, selects
        // the resource URI loader; the cast is needed because each factory has its own model type.
        return when (kind) {
            1 -> DirectResourceLoader.assetFileDescriptorFactory(context).build(params)
            else -> ResourceUriLoader.newAssetFileDescriptorFactory(context).build(params)
        } as ModelLoader<Any, AssetFileDescriptor>
    }

    /**
     * No state is held here, so there is nothing to release.
     */
    override fun teardown() {
    }
}
