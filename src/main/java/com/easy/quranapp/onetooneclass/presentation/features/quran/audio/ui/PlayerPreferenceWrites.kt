package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Stores a player flag in the data store, off the main thread.
fun writeBooleanPreference(dataStore: DataStore<Preferences>, key: String, value: Boolean) {
    CoroutineScope(Dispatchers.IO).launch {
        dataStore.edit { it[booleanPreferencesKey(key)] = value }
    }
}

// Reads a saved model back from its JSON text.
fun <T> fromJsonOf(type: Class<T>, json: String): T = Gson().fromJson(json, type)
