// Stand-ins for emoji2's package-private EmojiTextWatcher and EmojiEditableFactory (R8-merged names);
// the watcher is plain and the factory makes ordinary editables.
package emoji

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class EmojiTextWatcher(@JvmField val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}

class EmojiEditableFactory : Editable.Factory() {
    companion object {
        @JvmField var instance: EmojiEditableFactory? = null
        @JvmField val LOCK = Any()
        @JvmField var watcherClass: Class<*>? = null
    }
}
