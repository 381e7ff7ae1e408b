// Stand-ins for Crashlytics internals (R8-merged names): the crash-file name filter, the
// data-collection gate with its granted task, and the settings fetch job.
package app.tasks2

import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.io.FilenameFilter

class CrashFileFilter : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean = name.startsWith(".ae")
}

class DataCollectionGate {
    @JvmField
    val grantedSource: Any? = TaskCompletionSource<Any?>()
}

class SettingsFetcher {
    companion object {
        @JvmStatic
        fun runWithSettings(fetcher: SettingsFetcher, settings: Any?): Any? = null
    }
}
