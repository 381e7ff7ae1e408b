/*
 * Fetches the cache URLs for a single folder by wrapping it in a one-element list, then hands the
 * result to the callback.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

suspend fun FifteenLineDisplayFragment.loadSuraCacheUrlsByFolder(
    folderNumber: Int,
    qariName: String?,
    callBack: (List<String?>?) -> Unit
) {
    return callBack(
        databaseViewModel.getSuraCacheURLsByFolder(
            listOf(folderNumber), qariName
        )
    )
}
