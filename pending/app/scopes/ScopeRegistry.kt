package app.scopes

import app.tasks.KoinContext
import org.koin.core.scope.Scope
import java.util.concurrent.ConcurrentHashMap
import qualifier.ScopeQualifier

class ScopeRegistry(koin: KoinContext) {

    val rootScope: Scope
    val scopes = HashSet<ScopeQualifier>()

    companion object {
        // One qualifier shared by every registry, so all root scopes use the same qualifier.
        val rootQualifier: ScopeQualifier = ScopeQualifier()
    }

    init {
        val map = ConcurrentHashMap<String, Scope>()
        rootScope = Scope(rootQualifier, koin)
        // The root qualifier is always in the set from construction onward.
        this.scopes.add(rootQualifier)
        map["_root_"] = rootScope
    }

}
