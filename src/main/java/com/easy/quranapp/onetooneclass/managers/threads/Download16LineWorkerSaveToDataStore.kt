/*
 * Stores an Int under the given name in the context's preferences DataStore, suspending until the
 * edit commits and replacing any earlier value for that key.
 */
package com.easy.quranapp.onetooneclass.managers.threads

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.easy.quranapp.onetooneclass.utils.extentions.dataStoreInstance

internal suspend fun Download16LineWorker.saveToDataStore(key: String, value: Int) {
    val dataStoreKey = intPreferencesKey(key)
    context.dataStoreInstance.edit {
        it[dataStoreKey] = value
    }
}
