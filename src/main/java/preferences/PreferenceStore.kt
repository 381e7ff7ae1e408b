package preferences

import android.content.SharedPreferences
import modes.ViewMode
import com.easy.quranapp.onetooneclass.presentation.features.quran.utils.enums.QuranLastSeenFeature
import com.google.gson.Gson
import quran.model.QuranLastSeenModel

class PreferenceStore(val preferences: SharedPreferences) {

    // The script style chosen at onboarding becomes the Arabic format of each reader.
    fun setUpLanguages(style: Int) = preferences.edit().putInt("quran_arabic_format_key", style).apply()

    fun setUpSurahLanguages(style: Int) = preferences.edit().putInt("quran_linebyline_arabic_format_key", style).apply()

    fun setUpTranslationAuthors(style: Int) = preferences.edit().putInt("quran_audio_arabic_format_key", style).apply()

    // The reader the user left last; QuranFragment's resume card reads it back by name.
    fun setLastSeenFeature(feature: QuranLastSeenFeature) =
        preferences.edit().putString("quran_last_seen_feature_key", feature.name).apply()

    // A reader's last place, stored as JSON under its own key.
    fun getLastSeenModel(key: String): QuranLastSeenModel? =
        preferences.getString(key, null)?.let { Gson().fromJson(it, QuranLastSeenModel::class.java) }

    // The line-by-line dark mode: 1 on, 0 off.
    fun setDarkModeState(state: Int) = preferences.edit().putBoolean("linebyline_dark_mode_enabled", state == 1).apply()

    // The reading modes' last-seen places.
    fun getFifteenLineSuraModel() = getLastSeenModel("fifteenline_sura_last_seen_model_key")
    fun getFifteenLineParaModel() = getLastSeenModel("quran_last_seen_model_key")
    fun getLineByLineSuraModel() = getLastSeenModel("linebyline_sura_last_seen_model_key")
    fun getLineByLineParaModel() = getLastSeenModel("linebyline_para_last_seen_model_key")

    fun setLastSeenModel(key: String, model: QuranLastSeenModel) =
        preferences.edit().putString(key, Gson().toJson(model)).apply()

    fun setReadingMode(mode: ViewMode) = preferences.edit().putString("reading_mode", mode.name).apply()

    fun setTranslationMode(mode: ViewMode) = preferences.edit().putString("translation_mode", mode.name).apply()

    fun setTafsirMode(mode: ViewMode) = preferences.edit().putString("tafsir_mode", mode.name).apply()
}
