// Stand-in for an R8-merged library interface that reads one value from the Context.
package media

import android.content.Context

interface Decoder {
    fun getEnvironmentInfo(context: Context): String?
}
