/*
 * Builds the ordered list of languages a user can pick from and marks one entry as chosen. Each
 * call creates a new ArrayList of new LanguageItem objects, all unselected. It then scans them for
 * the requested code and sets isSelected on the first match, so exactly one item comes back
 * selected. Because nothing is cached, callers may change or reorder the returned list without
 * affecting later calls.
 */
package app.language

import com.easy.quranapp.onetooneclass.presentation.extras.language.models.LanguageItem

object LanguageListBuilder {

    @JvmStatic
    fun buildLanguageList(languageCode: String): ArrayList<LanguageItem> {
        // The order of the add calls is the display order, and index 0 is also the fallback
        // choice, so inserting a different language first changes the default selection.
        val languageList = ArrayList<LanguageItem>()

        // The first constructor argument is the code the lookup below compares against
        // languageCode, and every entry starts unselected.
        languageList.add(LanguageItem("en", "English", "English", false))
        languageList.add(LanguageItem("ar", "Arabic", "Arabic (عربي)", false))
        languageList.add(LanguageItem("bn", "Bangla", "Bangla (বাংলা)", false))
        languageList.add(LanguageItem("ur", "Urdu", "Urdu (اردو)", false))
        // Indonesian uses the older Java locale code "in", not "id", so a caller passing "id" gets
        // no match and the English fallback.
        languageList.add(LanguageItem("in", "Indonesian", "Indonesian", false))
        languageList.add(LanguageItem("ms", "Malay", "Malay", false))
        languageList.add(LanguageItem("tr", "Turkish", "Turkish (Türkçe)", false))
        languageList.add(LanguageItem("fa", "Persian", "Persian (فارسی)", false))
        languageList.add(LanguageItem("pa", "Punjabi", "Punjabi (ਪੰਜਾਬੀ)", false))
        languageList.add(LanguageItem("ps", "Pashto", "Pashto (پښتو)", false))
        languageList.add(LanguageItem("hi", "Hindi", "Hindi (हिन्दी)", false))
        languageList.add(LanguageItem("sw", "Swahili", "Swahili (Kiswahili)", false))
        languageList.add(LanguageItem("ta", "Tamil", "Tamil (தமிழ்)", false))
        languageList.add(LanguageItem("te", "Telugu", "Telugu (తెలుగు)", false))
        languageList.add(LanguageItem("mr", "Marathi", "Marathi (मराठी)", false))
        languageList.add(LanguageItem("ml", "Malayalam", "Malayalam (മലയാളം)", false))
        languageList.add(LanguageItem("ha", "Hausa", "Hausa", false))
        languageList.add(LanguageItem("so", "Somali", "Somali", false))
        languageList.add(LanguageItem("am", "Amharic", "Amharic (አማርኛ)", false))

        languageList.add(LanguageItem("fr", "French", "French (Français)", false))
        languageList.add(LanguageItem("es", "Spanish", "Spanish (Español)", false))
        languageList.add(LanguageItem("ru", "Russian", "Russian (Русский)", false))
        languageList.add(LanguageItem("de", "German", "German (Deutsch)", false))
        languageList.add(LanguageItem("pt", "Portuguese", "Portuguese", false))
        languageList.add(LanguageItem("it", "Italian", "Italian", false))
        languageList.add(LanguageItem("nl", "Dutch", "Dutch (Nederlands)", false))
        languageList.add(LanguageItem("pl", "Polish", "Polish (Polski)", false))
        languageList.add(LanguageItem("ro", "Romanian", "Romanian (Română)", false))
        languageList.add(LanguageItem("sv", "Swedish", "Swedish (svenska)", false))
        languageList.add(LanguageItem("no", "Norwegian", "Norwegian (Norsk)", false))
        languageList.add(LanguageItem("fi", "Finnish", "Finnish (Suomi)", false))
        languageList.add(LanguageItem("da", "Danish", "Danish (dansk)", false))
        languageList.add(LanguageItem("cs", "Czech", "Czech (čeština)", false))
        languageList.add(LanguageItem("sk", "Slovak", "Slovak (slovenčina)", false))
        languageList.add(LanguageItem("sl", "Slovenian", "Slovenian (Slovenščina)", false))
        languageList.add(LanguageItem("hr", "Croatian", "Croatian (Hrvatski)", false))
        languageList.add(LanguageItem("hu", "Hungarian", "Hungarian (Magyar)", false))
        languageList.add(LanguageItem("el", "Greek", "Greek (Ελληνικά)", false))

        languageList.add(LanguageItem("az", "Azerbaijani", "Azerbaijani", false))
        languageList.add(LanguageItem("kk", "Kazakh", "Kazakh (Қазақша)", false))
        languageList.add(LanguageItem("ku", "Kurdish", "Kurdish (کوردی)", false))
        languageList.add(LanguageItem("ky", "Kyrgyz", "Kyrgyz (Кыргызча)", false))
        languageList.add(LanguageItem("tg", "Tajik", "Tajik (тоҷикӣ)", false))
        languageList.add(LanguageItem("uz", "Uzbek", "Uzbek (Oʻzbek)", false))

        languageList.add(LanguageItem("vi", "Vietnamese", "Vietnamese (Tiếng Việt)", false))
        languageList.add(LanguageItem("kn", "Kannada", "Kannada (ಕನ್ನಡ)", false))
        languageList.add(LanguageItem("ko", "Korean", "Korean (한국어)", false))
        languageList.add(LanguageItem("th", "Thai", "Thai (ไทย)", false))
        languageList.add(LanguageItem("zh-CN", "Chinese\u2011Simplified", "Chinese\u2011Simplified (简体中文)", false))
        languageList.add(LanguageItem("zh-TW", "Chinese\u2011Traditional", "Chinese\u2011Traditional (繁體中文)", false))

        languageList.add(LanguageItem("af", "Afrikaans", "Afrikaans", false))
        languageList.add(LanguageItem("be", "Belarusian", "Belarusian (Беларуская)", false))
        languageList.add(LanguageItem("bg", "Bulgarian", "Bulgarian (български)", false))
        languageList.add(LanguageItem("bs", "Bosnian", "Bosnian (Bosanski)", false))
        languageList.add(LanguageItem("ca", "Catalan", "Catalan (català)", false))
        languageList.add(LanguageItem("ceb", "Cebuano", "Cebuano", false))
        languageList.add(LanguageItem("co", "Corsican", "Corsican", false))
        languageList.add(LanguageItem("eo", "Esperanto", "Esperanto", false))
        languageList.add(LanguageItem("et", "Estonian", "Estonian (eesti)", false))
        languageList.add(LanguageItem("eu", "Basque", "Basque (Euskara)", false))
        languageList.add(LanguageItem("fy", "Frisian", "Frisian (Frysk)", false))
        languageList.add(LanguageItem("ga", "Irish", "Irish (Gaeilge)", false))
        languageList.add(LanguageItem("gd", "Scottish Gaelic", "Scottish Gaelic (Gàidhlig)", false))
        languageList.add(LanguageItem("gl", "Galician", "Galician (Galego)", false))
        languageList.add(LanguageItem("gu", "Gujarati", "Gujarati (ગુજરાતી)", false))
        languageList.add(LanguageItem("haw", "Hawaiian", "Hawaiian (ʻŌlelo Hawaiʻi)", false))
        languageList.add(LanguageItem("hmn", "Hmong", "Hmong", false))
        languageList.add(LanguageItem("ht", "Haitian Creole", "Haitian Creole (Kreyòl Ayisyen)", false))
        languageList.add(LanguageItem("hy", "Armenian", "Armenian (Հայերեն)", false))
        languageList.add(LanguageItem("ig", "Igbo", "Igbo", false))
        languageList.add(LanguageItem("is", "Icelandic", "Icelandic (Íslenska)", false))
        // Hebrew likewise uses the older Java code "iw", so "he" does not match.
        languageList.add(LanguageItem("iw", "Hebrew", "Hebrew (עברית)", false))
        languageList.add(LanguageItem("ja", "Japanese", "Japanese (日本語)", false))
        languageList.add(LanguageItem("jv", "Javanese", "Javanese (Jawa)", false))
        languageList.add(LanguageItem("ka", "Georgian", "Georgian (ქართული)", false))
        languageList.add(LanguageItem("km", "Khmer", "Khmer (ខ្មែរ)", false))
        languageList.add(LanguageItem("la", "Latin", "Latin", false))
        languageList.add(LanguageItem("lb", "Luxembourgish", "Luxembourgish (Lëtzebuergesch)", false))
        languageList.add(LanguageItem("lo", "Lao", "Lao (ລາວ)", false))
        languageList.add(LanguageItem("lt", "Lithuanian", "Lithuanian (lietuvių)", false))
        languageList.add(LanguageItem("lv", "Latvian", "Latvian (latviski)", false))
        languageList.add(LanguageItem("mg", "Malagasy", "Malagasy", false))
        languageList.add(LanguageItem("mi", "Maori", "Maori (Te Reo Māori)", false))
        languageList.add(LanguageItem("mk", "Macedonian", "Macedonian (Македонски)", false))
        languageList.add(LanguageItem("mn", "Mongolian", "Mongolian (Монгол)", false))
        languageList.add(LanguageItem("mt", "Maltese", "Maltese (Malti)", false))
        languageList.add(LanguageItem("my", "Myanmar", "Burmese (မြန်မာစာ)", false))
        languageList.add(LanguageItem("ne", "Nepali", "Nepali (नेपाली)", false))
        languageList.add(LanguageItem("ny", "Chichewa", "Chichewa (Nyanja)", false))
        languageList.add(LanguageItem("sd", "Sindhi", "Sindhi (سنڌي)", false))
        languageList.add(LanguageItem("si", "Sinhala", "Sinhala (සිංහල)", false))
        languageList.add(LanguageItem("sm", "Samoan", "Samoan (Gagana Samoa)", false))
        languageList.add(LanguageItem("sn", "Shona", "Shona (ChiShona)", false))
        languageList.add(LanguageItem("sq", "Albanian", "Albanian (Shqip)", false))
        languageList.add(LanguageItem("st", "Sesotho", "Sesotho (Sesotho)", false))
        languageList.add(LanguageItem("su", "Sundanese", "Sundanese (Basa Sunda)", false))
        languageList.add(LanguageItem("sr", "Serbian", "Serbian (Српски)", false))
        languageList.add(LanguageItem("tl", "Filipino", "Filipino (Tagalog)", false))
        languageList.add(LanguageItem("xh", "Xhosa", "Xhosa (isiXhosa)", false))
        languageList.add(LanguageItem("cy", "Welsh", "Welsh (Cymraeg)", false))
        languageList.add(LanguageItem("uk", "Ukrainian", "Ukrainian (Українська)", false))
        languageList.add(LanguageItem("yo", "Yoruba", "Yoruba (Yorùbá)", false))
        languageList.add(LanguageItem("zu", "Zulu", "Zulu (isiZulu)", false))

        // -1 means no match found; it stays -1 for an unknown code, including an empty string.
        var selectedIndex = -1
        // Linear scan that stops at the first hit; no code appears twice in the list above, so the
        // first hit is the only one. Example: "ur" is found at index 3.
        for (i in languageList.indices) {
            if (languageList[i].languageCode == languageCode) {
                selectedIndex = i
                break
            }
        }
        // Falls back to the first entry when the code is not in the list.
        if (selectedIndex >= 0) {
            // Only this one item is flipped to selected, which keeps exactly one selected item in
            // the list.
            languageList[selectedIndex].isSelected = true
        } else {
            // The list is filled unconditionally above, so index 0 always exists and holds
            // English; for example, "xx" ends here with English selected.
            languageList[0].isSelected = true
        }

        // The caller owns the returned mutable list; its order is the order of the add calls
        // above.
        return languageList
    }
}
