package languageui

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.extras.language.ui.LanguageFragment
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreatedAt

/**
 * Kind 1 goes back. Any other kind saves the chosen app language, applies it and goes back;
 * with no row chosen the saved language stays.
 */
class LanguageAction(val fragment: LanguageFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> launchWhenCreatedAt(R.id.languageFragment, fragment)
            else -> {
                val selected = fragment.selectedLanguage
                selected?.let {
                    val editor = fragment.koinManager.value.dataStore.preferences.edit()
                    editor.putString("app_language_code", it.languageCode)
                    editor.apply()
                }
                launchWhenCreatedAt(R.id.languageFragment, fragment)
                // Recreates the activities in the chosen language.
                selected?.let { AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(it.languageCode)) }
            }
        }
    }
}
