/*
 * Loads the bundled Ramadan JSON asset, parses the entry array for the content language saved in
 * preferences, stores the result in ramadanRepository.items and then posts it to ramadanList. A
 * read failure or a parse error leaves an empty list.
 */
package com.easy.quranapp.onetooneclass.data.offline.ramadan.viewmodel

import android.content.Context
import android.util.Log

import com.easy.quranapp.onetooneclass.presentation.features.ramadan.models.RamadanItem
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.io.IOException

internal fun RamadanViewModel.fetchingRamadanList() {
    val context = ramadanRepository.context
    val sharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    // Falls back to "en" when no language has been saved.
    val languageCode = sharedPreferences?.getString("content_language_code", "en") ?: "en"

    val jsonString = try {
        val stream = context.assets.open("ramadan/ramadan.json")
        val buffer = ByteArray(stream.available())
        stream.read(buffer)
        stream.close()
        String(buffer, Charsets.UTF_8)
    } catch (e: IOException) {
        Log.d("RamadanTAG", "loadRamadanJsonFromAssets: $e ")
        null
    }

    // The JSON holds one array of entries per content language
    ramadanRepository.items = if (jsonString != null) {
        try {
            val languageArray = Gson().fromJson(jsonString, JsonObject::class.java)
                .getAsJsonObject("languages")
                .getAsJsonArray(languageCode)
            val type = object : TypeToken<List<RamadanItem>>() {}.type
            Gson().fromJson<List<RamadanItem>>(languageArray, type)
        } catch (e: Exception) {
            Log.e("RamadanTAG", "loadRamadanFromAssets: $e ")
            emptyList()
        }
    } else {
        Log.d("RamadanTAG", "ramadan List is empty")
        emptyList()
    }
    // postValue allows this to run off the main thread, and observers get the value on the main
    // thread.
    ramadanList.postValue(ramadanRepository.items)
}
