/*
 * Bundles many unrelated background jobs into one Callable: the integer kind picks the job, and
 * inner and argument carry the receiver and the input that job needs. call() casts both fields to
 * the types the chosen branch expects and returns its result, so a kind paired with the wrong
 * objects fails with a ClassCastException only when the task runs, not when it is built. The
 * branches run Room reads and writes for favorites, alarms, the audio cache, bookmarks and
 * playback state, handle Crashlytics cached reports, read the ad user agent, set up WebView
 * settings, and look up measurement data. The private extensions at the end map the member names
 * the branches use onto onSuccessTask, trySetResult, insert and the audio-cache entity's columns.
 */
package app.tasks

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteConstraintException
import android.text.TextUtils
import android.util.Log
import android.webkit.WebSettings
import dao.SpiritualFavoriteDao
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.ads.AdLogTag
import app.ads.AdLogger
import app.ads.AdLogs
import app.ads.config.AdConfig
import app.alarm.AlarmDaoHolder
import app.alarm.model.AlarmEntity
import app.imaging.AnalyticsHolder
import app.imaging.AnalyticsRepository
import app.imaging.ConsentState
import app.async.ResultTask
import app.async.ResultTaskImpl
import app.async.ResultTaskSource
import alnotix.AlnotixDao
import app.connection2.CrashReportDispatcher
import app.context.ContextInfoProvider
import app.tasks2.CrashFileFilter
import app.tasks2.DataCollectionGate
import app.tasks2.SettingsFetcher
import app.crash.files.CrashFileDirs
import app.crash.files.FileStore
import app.data.converter.TypeTokenHolder
import app.data.dao.OnlineCacheDao
import app.data.dao.QuranBookMDao
import app.data.dao.SpiritualDhikrObserver
import app.data.entity.AudioCacheEntry
import app.data.entity.AyaPlaybackState
import app.data.entity.QuranBookMModel
import app.json.TypeToken
import com.easy.quranapp.onetooneclass.data.database.alnotix.entities.AlnotixFavoriteEntity
import com.easy.quranapp.onetooneclass.data.database.spiritual.entities.SpiritualFavoriteEntity
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.internal.ads.B6_2
import com.google.android.gms.internal.ads.F6
import com.google.android.gms.internal.measurement.G1_2
import com.google.android.gms.measurement.internal.zzaj_2 as zzaj
import com.google.android.gms.measurement.internal.zzin_2 as zzin
import com.google.android.gms.measurement.internal.zzo_2 as zzo
import androidx.room.EntityInsertionAdapter
import java.io.File
import java.io.StringReader
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/**
 * Each instance runs exactly one job, fixed at construction, and it can be submitted to any
 * executor because call() reads only its own three fields.
 */
class CallableTask : Callable<Any?> {
    /**
     * Selects the branch in call(); any value not matched by an explicit case, including negative
     * numbers, falls through to the else branch.
     */
    @JvmField
    val kind: Int

    /**
     * The object the job acts on, such as a DAO, a Context or a controller; each branch casts it
     * to its own type.
     */
    @JvmField
    val inner: Any?

    @JvmField
    val argument: Any?

    constructor(inner: Any?, kind: Int, argument: Any?) {
        this.kind = kind
        this.inner = inner
        this.argument = argument
    }

    // Same as the other constructor, but with the receiver and the argument given in reverse order.
    constructor(argument: Any?, kind: Int, inner: Any?, reversed: Boolean) {
        this.kind = kind
        this.argument = argument
        this.inner = inner
    }

    /**
     * Returns whatever the selected branch yields: a list, an entity or null, Unit for writes, a
     * String, a Boolean, or a task object.
     */
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val database = (inner as SpiritualFavoriteDao).database as RoomDatabase
                val query = argument as RoomSQLiteQuery
                // A cursor-backed query over the SpiritualFavoriteDao's database; every row
                // becomes one entity with its id and type strings.
                val cursor = query(database, query, false, null)
                val list = try {
                    val idIndex: Int = getColumnIndexOrThrow(cursor, "id")
                    val typeIndex: Int = getColumnIndexOrThrow(cursor, "type")
                    // The list is presized to the row count, so an empty result returns an empty
                    // list rather than null.
                    val arrayList = ArrayList<SpiritualFavoriteEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id: String = cursor.getString(idIndex)
                        val favoriteType: String = cursor.getString(typeIndex)
                        arrayList.add(SpiritualFavoriteEntity(id, favoriteType))
                    }
                    arrayList
                } finally {
                    // Closing the cursor and releasing the query run even when a column lookup
                    // throws, so a missing id or type column does not leak the cursor.
                    cursor.close()
                    query.release()
                }
                list
            }

            1 -> {
                val enabled = argument as Boolean
                val dispatcher = inner as CrashReportDispatcher
                val task: ResultTaskImpl
                // False deletes every cached report and completes with a null result; true
                // unblocks the pending report sending instead.
                if (!enabled) {
                    // Level 2 is VERBOSE, so this message shows only when that tag is enabled for
                    // verbose logging.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
                    }
                    val controller =
                        dispatcher.controller as com.google.firebase.crashlytics.internal.common.a_2
                    val filter: CrashFileFilter = com.google.firebase.crashlytics.internal.common.a_2.r
                    // Only files accepted by the controller's filter are removed here; the three
                    // report directories below are emptied without a filter.
                    for (file in CrashFileDirs.asList((controller.g.I as File).listFiles(filter)) as List<File>) {
                        file.delete()
                    }
                    val controller1 =
                        dispatcher.controller as com.google.firebase.crashlytics.internal.common.a_2
                    val dirs: CrashFileDirs = (controller1.m.I as FileStore).dirs
                    FileStore.deleteAll(CrashFileDirs.asList((dirs.firstReportsDir as File).listFiles()))
                    FileStore.deleteAll(CrashFileDirs.asList((dirs.secondReportsDir as File).listFiles()))
                    FileStore.deleteAll(CrashFileDirs.asList((dirs.thirdReportsDir as File).listFiles()))
                    controller1.q.d(null)
                    task = Tasks.forResult(null)
                } else {
                    // Level 3 is DEBUG.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
                    }
                    val gate: DataCollectionGate =
                        (dispatcher.controller as com.google.firebase.crashlytics.internal.common.a_2).b
                    if (!enabled) {
                        throw IllegalStateException("An invalid data collection token was used.")
                    }
                    (gate.grantedSource as ResultTaskSource).complete(null)
                    val executor =
                        (dispatcher.controller as com.google.firebase.crashlytics.internal.common.a_2).e_2.a as Executor
                    val continuation = G1_2(this, 1, executor)
                    // The returned task finishes only after reportsTask does, so callers that wait
                    // on it also wait for the sending to start.
                    task = (dispatcher.reportsTask as ResultTask).thenOnSuccess(executor, continuation)
                }
                task
            }

            2 -> {
                com.google.firebase.crashlytics.internal.common.a_2.a(
                    inner as com.google.firebase.crashlytics.internal.common.a_2,
                    argument as String,
                    false
                )
                null
            }

            3 -> {
                SettingsFetcher.runWithSettings(
                    inner as SettingsFetcher,
                    argument as com.google.firebase.crashlytics.internal.settings.a_2
                )
            }

            // Returns whatever the provider builds from the Context; the receiver here is the
            // provider in argument, not inner.
            4 -> {
                (argument as ContextInfoProvider).provide(inner as Context)
            }

            5 -> {
                val servicesContext = argument as Context?
                val context = inner as Context
                // Only a user agent read from the local cache is written back to it.
                var persist = false
                val sharedPreferences: SharedPreferences
                if (servicesContext != null) {
                    AdLogger.log("Attempting to read user agent from Google Play Services.")
                    // Mode 0 is MODE_PRIVATE; the file name is the same on both paths, only the
                    // owning Context differs.
                    sharedPreferences = servicesContext.getSharedPreferences("admob_user_agent", 0)
                } else {
                    AdLogger.log("Attempting to read user agent from local cache.")
                    sharedPreferences = context.getSharedPreferences("admob_user_agent", 0)
                    persist = true
                }
                // A missing key yields the empty default, which the check below treats the same as
                // a stored empty string.
                var string: String? = sharedPreferences.getString("user_agent", "")
                // Example: with no services context and an empty cache, the first call reads
                // WebSettings, stores the value under user_agent and returns it; later calls
                // return the stored value without touching WebSettings.
                if (TextUtils.isEmpty(string)) {
                    AdLogger.log("Reading user agent from WebSettings")
                    string = WebSettings.getDefaultUserAgent(context)
                    if (persist) {
                        // apply() writes asynchronously, so the string is returned before the
                        // preference reaches disk.
                        sharedPreferences.edit().putString("user_agent", string).apply()
                        AdLogger.log("Persisting user agent.")
                    }
                }
                string
            }

            // Configures the given WebSettings in place and always returns true.
            6 -> {
                val tag: AdLogTag = AdLogs.defaultTag
                // The database path sits in the app's own database directory, as resolved by
                // getDatabasePath.
                val absolutePath: String =
                    (inner as Context).getDatabasePath("com.google.android.gms.ads.db").absolutePath
                val settings = argument as WebSettings
                settings.setDatabasePath(absolutePath)
                settings.databaseEnabled = true
                settings.domStorageEnabled = true
                settings.displayZoomControls = false
                settings.builtInZoomControls = true
                settings.setSupportZoom(true)
                val flag: B6_2 = F6.M0
                // Text zoom is pinned to 100 only when the config flag is true; otherwise the
                // WebView keeps its existing text zoom.
                if (AdConfig.instance.flags.a(flag) as Boolean) {
                    settings.textZoom = 100
                }
                // Content access is turned off last, after the zoom and storage settings.
                settings.allowContentAccess = false
                true
            }

            7 -> {
                (argument as com.google.android.gms.ads.nonagon.signalgeneration.a_2).getClickSignals(inner as String)
            }

            8 -> {
                val alarmDao = inner as AlarmDaoHolder
                val database: RoomDatabase = alarmDao.database
                // The upsert and setTransactionSuccessful share one transaction; if the upsert
                // throws, endTransaction runs without success being marked and the write is rolled
                // back.
                database.beginTransaction()
                try {
                    val alarm = argument as AlarmEntity
                    alarmDao.upsertAdapter.upsert(alarm)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                Unit
            }

            9 -> {
                val database: RoomDatabase = (inner as AlarmDaoHolder).database
                val query = argument as RoomSQLiteQuery
                // Reads a single alarm: only the first row is used, and an empty result gives
                // null.
                val cursor = query(database, query, false, null)
                val alarmEntity: AlarmEntity? = try {
                    val idIndex: Int = getColumnIndexOrThrow(cursor, "alarmID")
                    val nameIndex: Int = getColumnIndexOrThrow(cursor, "alarmName")
                    val timeIndex: Int = getColumnIndexOrThrow(cursor, "alarmTime")
                    // Further rows after the first are ignored.
                    if (cursor.moveToFirst()) {
                        val entity = AlarmEntity()
                        entity.alarmId = cursor.getInt(idIndex)
                        entity.alarmName = cursor.getString(nameIndex)
                        entity.alarmTime = cursor.getLong(timeIndex)
                        entity
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                alarmEntity
            }

            10 -> {
                val database = (inner as AlnotixDao).database as RoomDatabase
                val query = argument as RoomSQLiteQuery
                // Same row mapping as kind 0, but against the Alnotix database and its alnotixType
                // column.
                val cursor = query(database, query, false, null)
                val list = try {
                    val idIndex: Int = getColumnIndexOrThrow(cursor, "id")
                    val typeIndex: Int = getColumnIndexOrThrow(cursor, "alnotixType")
                    val arrayList = ArrayList<AlnotixFavoriteEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id: String = cursor.getString(idIndex)
                        val alnotixType: String = cursor.getString(typeIndex)
                        arrayList.add(AlnotixFavoriteEntity(id, alnotixType))
                    }
                    arrayList
                } finally {
                    cursor.close()
                    query.release()
                }
                list
            }


            11 -> {
                val cacheDao = inner as OnlineCacheDao
                val database: RoomDatabase = cacheDao.database
                // The cache row is inserted inside a transaction, so a failing insert leaves no
                // partial change and the exception propagates.
                database.beginTransaction()
                try {
                    cacheDao.insertAdapter.f(argument as AudioCacheEntry)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                Unit
            }

            12 -> {
                val cacheDao = inner as OnlineCacheDao
                val database: RoomDatabase = cacheDao.database
                val query = argument as RoomSQLiteQuery
                val cursor = query(database, query, false, null)
                // Each row is mapped to a fresh AudioCacheEntry through the column-name extensions
                // below.
                val list = try {
                    val numberIndex: Int = getColumnIndexOrThrow(cursor, "audioOnFolderNumber")
                    val zipUrlIndex: Int = getColumnIndexOrThrow(cursor, "audioFolderZipURL")
                    val urlsIndex: Int = getColumnIndexOrThrow(cursor, "audioOnlineURLs")
                    val timeIndex: Int = getColumnIndexOrThrow(cursor, "audioOnFolderTime")
                    val qariIndex: Int = getColumnIndexOrThrow(cursor, "qariName")
                    val arrayList = ArrayList<AudioCacheEntry>(cursor.count)
                    while (cursor.moveToNext()) {
                        val audioCacheEntry = AudioCacheEntry()
                        audioCacheEntry.folderNumber = cursor.getInt(numberIndex)
                        audioCacheEntry.folderZipUrl = cursor.getString(zipUrlIndex)
                        // A NULL column stays null instead of being passed to the JSON parser.
                        val json: String? = if (cursor.isNull(urlsIndex)) null else cursor.getString(urlsIndex)
                        // The online URLs are stored as a JSON list.
                        val urls: List<String>? = if (json != null) {
                            // Gson with an anonymous TypeToken keeps the List<String> element
                            // type; for example the text ["a","b"] becomes a two-element list.
                            com.google.gson.Gson().fromJson<List<String>>(
                                json, object : com.google.gson.reflect.TypeToken<List<String>>() {}.type
                            )
                        } else {
                            null
                        }
                        audioCacheEntry.onlineUrls = urls
                        audioCacheEntry.folderTime = cursor.getLong(timeIndex)
                        audioCacheEntry.qariName = cursor.getString(qariIndex)
                        arrayList.add(audioCacheEntry)
                    }
                    arrayList
                } finally {
                    cursor.close()
                    query.release()
                }
                list
            }

            13 -> {
                val bookmarkDao = inner as QuranBookMDao
                val database = bookmarkDao.database as RoomDatabase
                // Bookmarks are written through the DAO's insertion adapter inside a transaction,
                // with the same rollback behavior as the other writes.
                database.beginTransaction()
                try {
                    (bookmarkDao.insertAdapter as GetLineAllAyatsCoroutine).f(argument as QuranBookMModel)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                Unit
            }

            14 -> {
                val dhikrObserver = inner as SpiritualDhikrObserver
                val database = dhikrObserver.database as RoomDatabase
                // Stores the playback state through the observer's insertion adapter within one
                // transaction.
                database.beginTransaction()
                try {
                    (dhikrObserver.insertAdapter as GetLineAllAyatsCoroutine).f(argument as AyaPlaybackState)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                Unit
            }

            15 -> {
                val holder = inner as AnalyticsHolder
                holder.service.W()
                // Wraps whatever the service returns for the request's app id; W() is called on
                // the service first.
                zzaj(holder.service.b((argument as zzo).zza))
            }

            16 -> {
                val holder = inner as AnalyticsHolder
                holder.service.W()
                // The repository is read from the service only after W() has run, and the lookup
                // takes the String argument.
                val repository: AnalyticsRepository = holder.service.I
                com.google.android.gms.measurement.internal.b_2.w(repository)
                repository.lookup(argument as String)
            }

            else -> {
                // Every kind without its own branch lands here and expects argument to be the
                // measurement request and inner the measurement object.
                val zzoVar = argument as zzo
                val appId: String? = zzoVar.zza
                // Throws when the app id is null or empty, before any consent lookup.
                Preconditions.checkNotEmpty(appId)
                val measurement = inner as com.google.android.gms.measurement.internal.b_2
                val consent: ConsentState = measurement.E(appId)
                val storage = zzin.zza.ANALYTICS_STORAGE
                // Both the stored consent for the app and the consent parsed from the request must
                // grant analytics storage; either one denying it returns null.
                if (consent.isGranted(storage) && ConsentState.parse(100, zzoVar.zzt).isGranted(storage)) {
                    measurement.j(zzoVar).g()
                } else {
                    // The message is logged through the measurement object's logger before null is
                    // returned.
                    measurement.g().U.f("Analytics storage consent denied. Returning null app instance id")
                    null
                }
            }
        }
    }
}

// Member names the branches above use: the Task calls of Crashlytics' report sending.
private fun ResultTask.thenOnSuccess(executor: Executor, continuation: G1_2): ResultTaskImpl =
    onSuccessTask(executor, continuation)
/**
 * Completes the source only if it has not completed yet.
 */
private fun ResultTaskSource.complete(value: Any?) = trySetResult(value)
/**
 * Plain insert through Room's EntityInsertionAdapter; the caller owns the surrounding transaction.
 */
private fun <T> EntityInsertionAdapter<T>.f(entity: T) = insert(entity)
/**
 * Lets the bookmark and playback branches call f() on adapters typed for any entity.
 */
private typealias GetLineAllAyatsCoroutine = EntityInsertionAdapter<Any?>

// OnlineCacheModel's columns under the names the cache branch uses.
private var AudioCacheEntry.folderNumber: Int
    get() = audioOnFolderNumber
    set(value) {
        // Maps the branch's folderNumber onto the audioOnFolderNumber column field.
        audioOnFolderNumber = value
    }
private var AudioCacheEntry.folderZipUrl: String
    get() = audioFolderZipURL
    set(value) {
        // Maps folderZipUrl onto the audioFolderZipURL column field.
        audioFolderZipURL = value
    }
private var AudioCacheEntry.onlineUrls: List<String>?
    get() = audioOnlineURLs
    set(value) {
        // Holds the list parsed from JSON, or null when the column was NULL.
        audioOnlineURLs = value
    }
private var AudioCacheEntry.folderTime: Long
    get() = audioOnFolderTime
    set(value) {
        // Maps folderTime onto the audioOnFolderTime column field.
        audioOnFolderTime = value
    }
