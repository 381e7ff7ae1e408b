/*
 * Fills languageList from LanguageListBuilder for langCode on the IO dispatcher and copies into
 * searchList the items whose full name contains the query, ignoring case. It then hands searchList
 * to onResult and clears LanguageRepository.isSearching. searchLanguageBlock wraps the same call
 * in a lambda that can be launched.
 */
package com.easy.quranapp.onetooneclass.common.repository

import com.easy.quranapp.onetooneclass.presentation.extras.language.models.LanguageItem
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.language.LanguageListBuilder

suspend fun CoroutineScope.searchLanguageCoroutine(
    onResult: (ArrayList<LanguageItem>) -> Unit,
    searchList: ArrayList<LanguageItem>,
    languageList: ArrayList<LanguageItem>,
    langCode: String,
    query: String
) {
    // build and filter the language list off the calling dispatcher
    async(LanguageRepository.errorHandler + Dispatchers.IO) {
        // Neither list is cleared here, so reusing the same lists across searches appends
        // duplicates.
        languageList.addAll(LanguageListBuilder.buildLanguageList(langCode))

        // Lowercasing with Locale.ROOT keeps the match independent of the device locale; an empty
        // query matches every item.
        for (i in languageList) {
            if (i.languageFullName.lowercase(Locale.ROOT)
                    .contains(query.lowercase(Locale.ROOT))
            ) searchList.add(i)
        }
    }.await()
    // This runs after await, back in the calling coroutine's context, and the flag resets only
    // after onResult returns.
    onResult(searchList)
    LanguageRepository.isSearching = false
}

// The search as LanguageRepository launches it.
fun searchLanguageBlock(
    onResult: (ArrayList<LanguageItem>) -> Unit,
    searchList: ArrayList<LanguageItem>,
    languageList: ArrayList<LanguageItem>,
    langCode: String,
    query: String
): suspend CoroutineScope.() -> Unit = { searchLanguageCoroutine(onResult, searchList, languageList, langCode, query) }
