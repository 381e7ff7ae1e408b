/*
 * Packs many one-argument functions into one class and picks the behaviour by the index fixed at
 * construction. Most indices cast the argument to an expected type and return it, so a wrong value
 * fails at once with an exception. Indices 25 to 28 instead take a Koin Module, register a group
 * of definitions in it and return Unit. Any other index only requires a Boolean and returns Unit.
 */
package di

import app.data.dao.OnlineCacheDao
import com.easy.quranapp.onetooneclass.data.database.quran.db.DownAudioDb
import com.easy.quranapp.onetooneclass.data.database.quran.repository.DownloadRepository
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import com.easy.quranapp.onetooneclass.data.database.ixrerel.viewmodel.IxrerelViewModel
import com.easy.quranapp.onetooneclass.data.offline.ramadan.viewmodel.RamadanViewModel
import com.easy.quranapp.onetooneclass.managers.threads.AudioDownloadManager
import com.easy.quranapp.onetooneclass.managers.threads.Download16LineWorker
import com.easy.quranapp.onetooneclass.presentation.extras.notification.NotificationActivity
import content.ContentDaoHolder
import app.coroutine.context.ModuleDefinitionFactory as ModuleDefinitions
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import preferences.AppPrefs
import preferences.BillingPrefs
import preferences.PrayerSettingsPrefs
import preferences.PreferenceStore
import preferences.TasbihPrefs
import quran.model.PlaybackState
import quran.model.PlayingSuraModel
import ramadan.RamadanDataSource
import ixrerel.IxrerelRepository
import state.UiState

/**
 * The Definition casts below are unchecked because generic types are erased at runtime, so a wrong
 * pairing would only fail when Koin hands the built instance to a caller.
 */
@Suppress("UNCHECKED_CAST")
class ModuleLambda(@JvmField val index: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Casts to non-null types such as Int, Boolean or String throw on null, while the nullable
        // ones at indices 13, 14, 19 and 24 pass null through unchanged.
        return when (index) {
            0 -> p1 as ArrayList<*>
            1 -> p1 as UiState
            2 -> p1 as Int
            3 -> p1 as Boolean
            4 -> p1 as String
            5 -> p1 as Boolean
            6 -> p1 as String
            7 -> p1 as Boolean
            8 -> p1 as Boolean
            9 -> p1 as Boolean
            10 -> p1 as Boolean
            11 -> p1 as Boolean
            // This index returns a Boolean, true only when the argument is null, instead of
            // casting it.
            12 -> p1 == null
            13 -> p1 as PlayingSuraModel?
            14 -> p1 as Boolean?
            15 -> p1 as HashMap<*, *>
            16 -> p1 as Int
            17 -> p1 as Boolean
            18 -> p1 as Boolean
            19 -> p1 as ArrayList<*>?
            20 -> p1 as Int
            21 -> p1 as Int
            22 -> p1 as Int
            23 -> p1 as Int
            24 -> p1 as PlaybackState?
            25 -> {
                // single keeps one shared instance per Koin container, so every injection of these
                // two types gets the same object.
                val module = p1 as Module
                module.single(definition = ModuleDefinitions(18) as Definition<RamadanDataSource>)
                module.single(definition = ModuleDefinitions(19) as Definition<RamadanViewModel>)
                Unit
            }
            26 -> {
                val module = p1 as Module
                module.single(definition = ModuleDefinitions(24) as Definition<PrayerSettingsPrefs>)
                module.single(definition = ModuleDefinitions(23) as Definition<AppPrefs>)
                module.single(definition = ModuleDefinitions(26) as Definition<PreferenceStore>)
                module.single(definition = ModuleDefinitions(2) as Definition<TasbihPrefs>)
                module.single(definition = ModuleDefinitions(25) as Definition<BillingPrefs>)
                Unit
            }
            27 -> {
                val module = p1 as Module
                // All three here are singles, so ContentDaoHolder, IxrerelRepository and
                // IxrerelViewModel are each shared across the container.
                module.single(definition = ModuleDefinitions(15) as Definition<ContentDaoHolder>)
                module.single(definition = ModuleDefinitions(16) as Definition<IxrerelRepository>)
                module.single(definition = ModuleDefinitions(17) as Definition<IxrerelViewModel>)
                Unit
            }
            28 -> {
                val module = p1 as Module
                module.single(definition = ModuleDefinitions(4) as Definition<DownAudioDb>)
                // factory builds a new instance on every request, unlike the single DownAudioDb
                // registered just above.
                module.factory(definition = ModuleDefinitions(5) as Definition<OnlineCacheDao>)
                module.factory(definition = ModuleDefinitions(6) as Definition<DownloadRepository>)
                module.factory(definition = ModuleDefinitions(7) as Definition<AudioDownloadManager>)
                module.factory(definition = ModuleDefinitions(8) as Definition<Download16LineWorker>)
                module.factory(definition = ModuleDefinitions(9) as Definition<DownAudioViewModel>)
                Unit
            }
            else -> {
                p1 as Boolean
                NotificationActivity.DEFAULT_FLAG
                Unit
            }
        }
    }
}
