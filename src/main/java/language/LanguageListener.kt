package language

// Told the language code the user picked in the language dialog.
interface LanguageListener {
    fun onLanguageSelected(langCode: String)
}
