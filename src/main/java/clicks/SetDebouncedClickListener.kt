/*
 * Same-named extension in this package; the import alias makes it call the utils version.
 */
package clicks

import android.view.View
import com.easy.quranapp.onetooneclass.utils.listeners.setDebouncedClickListener as setDebounced

fun View.setDebouncedClickListener(debounceTime: Long, clickAction: () -> Any?) = setDebounced(debounceTime, clickAction)
