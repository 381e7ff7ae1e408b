/*
 * Loads the dua and dhikr categories from a bundled JSON asset for the saved content language and
 * hands them to the callback. The callback runs once, on the calling thread, with whatever was
 * built before any parsing failure.
 */
package com.easy.quranapp.onetooneclass.data.offline.alnotix.viewmodel

import android.content.Context
import android.util.Log
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.enums.AlnotixType
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixItem
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixListItem
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Reads asset alnotix/alnotix.json for the content language: the dua and dhikr categories (each
 * shown with its type's icon) and the items of every category.
 */
class AlnotixUtil {

    fun getAlnotixWithImage(
        context: Context,
        callback: (List<AlnotixListItem>, List<AlnotixListItem>, Map<AlnotixType, List<AlnotixItem>>) -> Unit
    ) {
        // Falls back to en when no code is saved; a saved code missing from the JSON makes block
        // null, so the first array read throws and every list stays empty.
        val languageCode = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
            .getString("content_language_code", "en") ?: "en"
        val duaList = mutableListOf<AlnotixListItem>()
        val dhikrList = mutableListOf<AlnotixListItem>()
        val itemMap = mutableMapOf<AlnotixType, List<AlnotixItem>>()
        try {
            val json = context.assets.open("alnotix/alnotix.json").use { String(it.readBytes(), Charsets.UTF_8) }
            val block = Gson().fromJson(json, JsonObject::class.java).getAsJsonObject(languageCode)
            // Pairs each JSON key with its target list so both tabs share one loop; dua is read
            // first, so a failure inside dhikr still delivers the full dua list.
            for ((tab, list) in listOf("dua" to duaList, "dhikr" to dhikrList)) {
                for (element in block.getAsJsonArray(tab)) {
                    val category = element.asJsonObject
                    // valueOf throws IllegalArgumentException for a type name not in AlnotixType,
                    // which stops parsing of both tabs at that category.
                    val type = AlnotixType.valueOf(category.get("type").asString)
                    list.add(AlnotixListItem(type, category.get("title").asString, category.get("subtitle").asString))
                    // A type that appears in more than one category keeps only the items of the
                    // last one read, since the map entry is replaced.
                    itemMap[type] = category.getAsJsonArray("items").map {
                        val item = it.asJsonObject
                        AlnotixItem(
                            item.get("id").asString, item.get("title").asString, item.get("arabicText").asString,
                            item.get("translatedText").asString, item.get("virtue").asString,
                            item.get("reference").asString, "", type.name
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("AlnotixUtil", "getAlnotixWithImage: $e")
        }
        // Called outside the try so the caller gets partial or empty results instead of an
        // exception.
        callback(duaList, dhikrList, itemMap)
    }
}
