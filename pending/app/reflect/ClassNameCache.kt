package app.reflect

import metadata.Declaration
import util.ClickDebouncer
import java.util.concurrent.ConcurrentHashMap

abstract class ClassNameCache {
    companion object {
        val nameCache: MutableMap<Declaration, String> = ConcurrentHashMap()

        fun Declaration.getJvmName(): String {
            // Racing callers may compute twice; all get the first stored name.
            return nameCache.getOrPut(this) { ClickDebouncer.v(this).name }
        }
    }
}
