package com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels

import android.util.Log
import entity.AyaItem
import app.model.QuranTranslateModel

internal suspend fun QuranAllDataViewModel.loadQuranDataBody() {
        try {
            clearCachedLists()
            suraItems = arrayListOf()
            ayaItems = arrayListOf()
            juzItems = arrayListOf()
            hizbItems = arrayListOf()
            // A DAO result that is not an ArrayList throws here; the catch below only logs it.
            suraItems = dataSource.quranDao?.getQuranData() as ArrayList<AyaItem>?
            juzItems = dataSource.quranDao?.getQuranJuzData() as ArrayList<AyaItem>?
            Log.d("QuranViewModel", "Error loading Quran data 111")

            // Sections are built only from a complete set: 6236 sura rows and 114 juz rows.
            if (suraItems?.size == 6236) {

        if (juzItems?.size == 114) {
                // Unset preferences fall back to false or 0.
                hizbItems =
                    buildSuraSections(
                        ArrayList(suraItems!!),
                        ArrayList(juzItems!!),
                        pHelper.preferences.getBoolean("app_dark_mode_enabled", false),
                        pHelper.preferences.getInt("quran_arabic_text_size_key", 0),
                        pHelper.preferences.getBoolean("linebyline_dark_mode_enabled", false),
                        pHelper.preferences.getInt("linebyline_arabic_text_size_key", 0),
                        pHelper.preferences.getInt("quran_arabic_format_key", 0),
                        pHelper.preferences.getInt("quran_linebyline_arabic_format_key", 0)
                    )
        }
            }

            // Live data is published only when every count matches; otherwise observers keep their
            // previous values.
            if (suraItems?.size == 6236 && juzItems?.size == 114 && hizbItems?.isNotEmpty() == true && hizbItems?.size == 609 && ayaItems?.size == 6235) {
                // This placeholder at index 0 shifts every later position up by one.
                ayaItems?.add(0, QuranTranslateModel())
                suraLiveData.value = juzItems
                pageLiveData.value = hizbItems
                hizbLiveData.value = ayaItems
            }

        } catch (e: Exception) {
            Log.d("QuranViewModel", "Error loading Quran data: ${e.message}", e)
        }
    }
