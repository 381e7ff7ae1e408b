/*
 * Application entry point: it records itself as the process-wide instance, then starts Koin with
 * the app's modules, replacing any Koin context already running. The favourite and bookmark
 * databases and their repositories hang off it as lazies, each built by a DependencyProvider call
 * on first access.
 */
package com.easy.quranapp.onetooneclass

import android.app.Application
import app.provider.DependencyProvider
import com.easy.quranapp.onetooneclass.data.database.quran.db.QuranBookMDb
import com.easy.quranapp.onetooneclass.data.database.quran.db.QuranFavDatabase
import com.easy.quranapp.onetooneclass.data.database.quran.repository.FavoriteQuranLiveData
import com.easy.quranapp.onetooneclass.data.database.quran.repository.QuranBookMRepo
import com.easy.quranapp.onetooneclass.managers.koin.KoinModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class MainApplication : Application() {

    // The Quran favourite and bookmark databases and their repositories, built on first use.
    val favDatabase: QuranFavDatabase? by lazy { DependencyProvider(this, 0)() as QuranFavDatabase? }
    val favRepository: FavoriteQuranLiveData by lazy { DependencyProvider(this, 1)() as FavoriteQuranLiveData }
    /**
     * A Lazy value rather than a delegate: callers read value to build it and can test
     * isInitialized without building it.
     */
    val secondaryLazy: Lazy<QuranBookMDb?> = lazy { DependencyProvider(this, 2)() as QuranBookMDb? }
    val tertiaryLazy: Lazy<QuranBookMRepo> = lazy { DependencyProvider(this, 3)() as QuranBookMRepo }

    override fun onCreate() {
        super.onCreate()
        // Set before Koin starts; reading instance before onCreate has run throws
        // UninitializedPropertyAccessException.
        instance = this
        // startKoin fails when a global Koin is already running, so an earlier one is stopped
        // first.
        if (GlobalContext.getOrNull() != null) stopKoin()
        startKoin {
            androidContext(this@MainApplication)
            modules(KoinModules.modules)
        }
    }

    companion object {
        lateinit var instance: MainApplication
    }
}
