package actions

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat
import ui.animation.ContentBuilder

/**
 * Holds what a dialog action acts on; kind tells the source (28: the tasbih round dialog).
 * The same holder carries an input-content payload, and over a ClipData it builds a
 * ContentInfoCompat with kind as the content source (2: input method).
 */
class ClearDialogAction(val fragment: Any?, val kind: Int) : ContentBuilder {
    val payload: Any? get() = fragment
    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    override fun setLinkUri(uri: Uri?) {
        linkUri = uri
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(fragment as ClipData, kind).setLinkUri(linkUri).setExtras(extras).build()
}
