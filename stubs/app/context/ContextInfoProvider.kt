// Stand-in for an R8-merged library interface that reads a value from a Context.
package app.context

import android.content.Context

interface ContextInfoProvider {
    fun provide(context: Context): Any?
}
