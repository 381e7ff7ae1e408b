/*
 * Callback that hands a chosen LanguageItem to whoever listens for it.
 */
package listeners

import com.easy.quranapp.onetooneclass.presentation.extras.language.models.LanguageItem

interface LanguageSelectListener {
    fun onLanguageSelected(item: LanguageItem)
}
