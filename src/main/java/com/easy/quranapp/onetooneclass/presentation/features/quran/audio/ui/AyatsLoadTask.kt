/*
 * Loads translated ayahs in the background through LineAyatsTask and pushes the result into one of
 * two screens, chosen by kind: 0 means AudioQuranPlayerFragment and any other value means
 * LineByLineDisplayFragment. onPreExecute gives the target a copy of the incoming list and shows
 * its progress bar. onPostExecute hides the bar, stores the loaded list, reads that screen's saved
 * display settings from preferences and applies them. Each callback skips its UI work when the
 * target screen is not started, so a result that arrives after the user has left is dropped.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.util.Log
import android.view.View
import android.widget.ImageView
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.LineAyatsTask
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.FragmentActionRunnable
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineDisplayFragment
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import app.binding.AudioPlayerBinding
import app.binding.ListScreenBinding
import app.model.QuranTranslateModel
import quran.model.QuranLastSeenModel
import java.lang.ref.WeakReference
import com.easy.quranapp.onetooneclass.MainApplication

/**
 * target must be of the class that matches kind, or the casts in both callbacks throw
 * ClassCastException; reference is cast without a check to a WeakReference of MainApplication for
 * the parent task.
 */
class AyatsLoadTask(
    startIndex: Int,
    endIndex: Int,
    val kind: Int,
    val target: ViewBindingFragment<*>,
    reference: WeakReference<*>,
    val ayats: ArrayList<QuranTranslateModel>,
) : LineAyatsTask(reference as WeakReference<MainApplication>, ayats, startIndex, endIndex) {

    override fun onPreExecute() {
        when (kind) {
            0 -> {
                val save = target as AudioQuranPlayerFragment
                // binding is nullable here, so it is checked together with the started state
                // before any view is touched.
                val binding = save.binding as AudioPlayerBinding?
                if (binding != null && save.isFragmentStarted) {
                    // A copy is stored, so later changes to the task's own list do not reach the
                    // fragment.
                    save.pendingAyats = ArrayList(ayats)
                    binding.progress.visibility = View.VISIBLE
                }
            }

            else -> {
                val save = target as LineByLineDisplayFragment
                if (save.isFragmentStarted()) {
                    save.ayahs = ArrayList(ayats)
                    save.binding.progress.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onPostExecute(list: ArrayList<QuranTranslateModel>) {
        when (kind) {
            0 -> {
                Log.d("quranParagraph", "onPostExecute: = In onPostExecute Initial Count ")
                val save = target as AudioQuranPlayerFragment
                val binding = save.binding as AudioPlayerBinding?
                if (binding != null && save.isFragmentStarted) {
                    binding.progress.visibility = View.GONE
                    save.ayats = ArrayList(list)
                    if (save.fromLastSeen) {
                        val store = save.prefsManager.getPreferenceStore()
                        // Para and sura sessions keep separate last-seen records, so fromSura
                        // picks which JSON to read; a missing key gives null and the restore is
                        // skipped.
                        val json =
                            if (!save.fromSura) store.sharedPreferences.getString(
                                "quran_audio_para_last_seen_model_key",
                                null
                            )
                            else store.sharedPreferences.getString(
                                "quran_audio_sura_last_seen_model_key",
                                null
                            )
                        val model = json?.let {
                            fromJsonOf(
                                QuranLastSeenModel::class.java,
                                it)} as QuranLastSeenModel?
                            if (model != null) {
                            // The restore runs in this order: take the saved audio start index,
                            // pause any current playback, write the last-seen index, mark the
                            // state as restored, rebuild the player UI, clear isFirstLoad, then
                            // refresh the playback controls.
                            save.audioStartIndex = model.audioStartIndex
                            save.audioPlayerService?.pausePlayback()
                            save.dataManager.saveLastSeen( save.lastSeenIndex,save.fromSura)
                            save.hasRestoredState = true
                            save.setupPlayerUi()
                            save.isFirstLoad = false
                            save.updatePlaybackUi()
                       }
                    }

                    // Display settings are read again from preferences on every load; absent keys
                    // give light mode, text size 0 and translation language 0.
                    save.darkMode =
                        save.prefsManager.getPreferenceStore().sharedPreferences.getBoolean(
                            "quran_audio_dark_mode_enabled",
                            false
                        )
                    save.arabicTextSize =
                        save.prefsManager.getPreferenceStore().sharedPreferences.getInt(
                            "quran_audio_arabic_text_size_key",
                            0
                        )
                    save.translationLanguage =
                        save.prefsManager.getPreferenceStore().sharedPreferences.getInt(
                            "quran_audio_translation_language_model_key",
                            0
                        )
                    // The Arabic format is stored as an int where 1 means Uthmani; any other
                    // value, including the default 0, means not Uthmani.
                    save.isUthmani =
                        save.prefsManager.getPreferenceStore().sharedPreferences.getInt(
                            "quran_audio_arabic_format_key",
                            0
                        ) == 1
                    save.applyDarkMode(save.darkMode)
                    save.applyTranslation(save.translationLanguage, true)
                    save.loadTranslations(true)
                }
            }

            else -> {
                // The line-by-line screen follows the same flow, but its settings come from the
                // translation repository's preferences under linebyline keys, and they are applied
                // only when the list is not empty and no update is in progress.
                val save = target as LineByLineDisplayFragment
                val binding = save.binding
                if (save.isFragmentStarted()) {
                    binding.progress.visibility = View.GONE
                    save.translations = ArrayList(list)
                    // Cannot be null, because it was assigned a new list on the line above.
                    val arrayList = save.translations!!
                    if (arrayList.isNotEmpty() && !save.isUpdating) {
                        val sharedPreferences = save.prefsManager.getTranslationRepository().preferences
                        save.darkMode = sharedPreferences.getBoolean(
                            "linebyline_dark_mode_enabled",
                            false
                        )
                        save.arabicTextSize =
                            sharedPreferences.getInt(
                                "linebyline_arabic_text_size_key",
                                0
                            )
                        save.translationLanguage =
                            sharedPreferences.getInt(
                                "linebyline_translation_language_model_key",
                                0
                            )
                        save.isUthmani =
                            sharedPreferences.getInt(
                                "quran_linebyline_arabic_format_key",
                                0
                            ) == 1
                        // Reuse the loaded list as is when its display settings still match the saved ones
                        if (save.darkMode == arrayList[0].isDarkMode && save.arabicTextSize == arrayList[0].arabicTextSize && save.translationLanguage == arrayList[0].translationLanguageType && save.isUthmani == arrayList[0].isUthmaniFormat
                        ) {
                            // When the settings match, the items are already built for the current
                            // display, so the list is submitted unchanged with a
                            // FragmentActionRunnable of kind 4 passed along, and only the bookmark
                            // state, theme colors and language are refreshed.
                            save.lineAdapter?.submitList(ArrayList<Any>(arrayList), FragmentActionRunnable(save, 4))

                            save.updateBookmarkState(save.darkMode)
                            save.applyThemeColors()
                            save.applyTranslationLanguage(save.translationLanguage)
                        } else {
                            // Example: if the saved dark mode is true but the first item was built
                            // with isDarkMode false, the check fails and control lands here, which
                            // reapplies the translation settings instead of submitting the stale
                            // list.
                            save.applyTranslationSettings(save.darkMode, true)
                            save.applyTranslationLanguage(save.translationLanguage)
                            save.applyThemeColors()
                        }
                        // The header is shown only after a non-empty list has been handled, in
                        // either branch.
                        binding.header.contentView.visibility = View.VISIBLE
                        binding.header.title.visibility = View.VISIBLE
                        binding.header.icon.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
