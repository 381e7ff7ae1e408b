/*
 * Gives every Context access to one shared Preferences DataStore, stored in the file
 * "quranAudioDownload".
 */
package com.easy.quranapp.onetooneclass.utils.extentions

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

 val Context.dataStoreInstance :
        DataStore<Preferences>  by preferencesDataStore(name = "quranAudioDownload")
