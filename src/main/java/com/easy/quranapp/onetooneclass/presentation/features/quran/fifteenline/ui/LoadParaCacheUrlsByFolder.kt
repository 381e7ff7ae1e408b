/*
 * Passes the cache URLs for the given folders and qari, as fetched by the database ViewModel, to
 * the callback.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

suspend fun FifteenLineDisplayFragment.loadParaCacheUrlsByFolder(
    folderNumbers: List<Int?>,
    qariName: String?,
    callBack: (List<String?>?) -> Unit
) {
    return callBack(databaseViewModel.getSuraCacheURLsByFolder(folderNumbers, qariName))
}
