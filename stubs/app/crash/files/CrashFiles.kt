// Stand-ins for Crashlytics' file store and its report directories (R8-merged names).
package app.crash.files

import java.io.File

class CrashFileDirs(
    @JvmField val firstReportsDir: Any?,
    @JvmField val secondReportsDir: Any?,
    @JvmField val thirdReportsDir: Any?
) {
    companion object {
        @JvmStatic
        fun asList(files: Array<File>?): List<File> = files?.asList() ?: emptyList()
    }
}

class FileStore(@JvmField val dirs: CrashFileDirs) {
    companion object {
        @JvmStatic
        fun deleteAll(files: List<File>) {
            for (file in files) {
                file.deleteRecursively()
            }
        }
    }
}
