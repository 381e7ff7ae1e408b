/*
 * Creates one root Koin scope when constructed and records its qualifier in a set of known scope
 * qualifiers.
 */
package app.scopes

import org.koin.core.Koin
import org.koin.core.scope.Scope
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier

class ScopeRegistry(koin: Koin) {

    val rootScope: Scope
    val scopes = HashSet<Qualifier>()

    companion object {
        // Shared by every registry instance; the same "_root_" text is also passed as the root
        // scope's id.
        val rootQualifier: Qualifier = StringQualifier("_root_")
    }

    init {
        val map = ConcurrentHashMap<String, Scope>()
        rootScope = Scope(rootQualifier, "_root_", true, koin)
        this.scopes.add(rootQualifier)
        map["_root_"] = rootScope
    }

}
