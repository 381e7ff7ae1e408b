/*
 * Loads the whole Quran from the Room DAO into the view model's lists and publishes them to
 * LiveData only when every list has its expected size. Sura and juz rows are read on the IO
 * dispatcher. The section list is then built on the Default dispatcher from copies of those rows.
 * Any exception is logged and leaves the LiveData unchanged.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels

import android.util.Log
import app.model.QuranTranslateModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quran.QuranRoomDao

internal suspend fun QuranAllDataViewModel.loadQuranDataBody() {
        try {
            // The four lists are reset first, so a failed or partial load leaves them empty or
            // null rather than holding data from an earlier call.
            clearCachedLists()
            suraItems = arrayListOf()
            ayaItems = arrayListOf()
            juzItems = arrayListOf()
            hizbItems = arrayListOf()
            // A null target makes both queries yield null, so the size checks below fail and
            // nothing is published; a target of another type throws here and is caught below.
            val quranDao = dataSource.target as QuranRoomDao?
            suraItems = withContext(Dispatchers.IO) { quranDao?.getQuranData()?.let { ArrayList(it) } }
            juzItems = withContext(Dispatchers.IO) { quranDao?.getQuranJuzData()?.let { ArrayList(it) } }
            Log.d("QuranViewModel", "Error loading Quran data 111")

            if (suraItems?.size == 6236) {

        if (juzItems?.size == 114) {
                // Unset preferences fall back to false or 0; the line-by-line ones style each aya.
                val preferences = preferenceStore.preferences
                // Copies are passed in, so the build works on lists that later assignments to
                // suraItems or juzItems cannot touch.
                hizbItems = withContext(Dispatchers.Default) {
                    QuranAllDataViewModel.buildSuraSections(
                        this@loadQuranDataBody,
                        ArrayList(suraItems!!),
                        ArrayList(juzItems!!),
                        false, 0,
                        preferences.getBoolean("linebyline_dark_mode_enabled", false),
                        preferences.getInt("linebyline_arabic_text_size_key", 0),
                        0,
                        preferences.getInt("quran_linebyline_arabic_format_key", 0)
                    )
                }
        }
            }

            if (suraItems?.size == 6236 && juzItems?.size == 114 && hizbItems?.isNotEmpty() == true && hizbItems?.size == 609 && ayaItems?.size == 6235) {
                // The blank model at position 0 brings ayaItems from 6235 to 6236 entries; it is
                // added only after every size check passes, so once per successful load.
                ayaItems?.add(0, QuranTranslateModel())
                suraLiveData.value = juzItems
                pageLiveData.value = hizbItems
                hizbLiveData.value = ayaItems
            }

        } catch (e: Exception) {
            Log.d("QuranViewModel", "Error loading Quran data: ${e.message}", e)
        }
    }
