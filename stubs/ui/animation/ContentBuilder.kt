// Stand-ins for androidx.core's ContentInfoCompat builder internals (BuilderCompat and its pre-S
// implementation) and ViewCompat.performReceiveContent, under their R8-merged names.
package ui.animation

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

/**
 * Unlike androidx's BuilderCompat, this has no setClip, setSource or setFlags, so flags stay zero.
 */
interface ContentBuilder {
    fun setLinkUri(uri: Uri?)

    fun setExtras(extras: Bundle?)

    fun build(): ContentInfoCompat
}

class ContentBuilderCompat : ContentBuilder {
    @JvmField var clip: ClipData? = null
    @JvmField var source = 0
    @JvmField var linkUri: Uri? = null
    @JvmField var extras: Bundle? = null

    override fun setLinkUri(uri: Uri?) {
        linkUri = uri
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(clip!!, source).setLinkUri(linkUri).setExtras(extras).build()
}

object ViewStateStore {
    fun performReceiveContent(view: View, content: ContentInfoCompat): ContentInfoCompat? =
        ViewCompat.performReceiveContent(view, content)
}
