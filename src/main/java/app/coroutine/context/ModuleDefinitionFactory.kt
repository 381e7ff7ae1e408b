/*
 * Dispatches on the id fixed at construction. Ids 0 and 1 are two-argument fold steps: one joins
 * strings, the other merges a coroutine context with an element. Every other id builds one object
 * from the Koin Scope passed as the first argument. Those bodies reach each other only through
 * scope.get, so each dependency they ask for must be defined in the same Koin setup. The two Room
 * databases are built once under a lock and cached in the instance fields of DownAudioDb and
 * IxrerelDatabase, which all callers share.
 */
package app.coroutine.context

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper

import com.easy.quranapp.onetooneclass.data.database.quran.db.DownAudioDb
import com.easy.quranapp.onetooneclass.data.database.quran.repository.DownloadRepository
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.LiveDataHolder
import com.easy.quranapp.onetooneclass.data.database.ixrerel.db.IxrerelDatabase
import com.easy.quranapp.onetooneclass.data.database.ixrerel.viewmodel.IxrerelViewModel
import com.easy.quranapp.onetooneclass.data.offline.ramadan.viewmodel.RamadanViewModel
import com.easy.quranapp.onetooneclass.managers.threads.AudioDownloadManager
import com.easy.quranapp.onetooneclass.managers.threads.Download16LineWorker
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import com.easy.quranapp.onetooneclass.ads.utils.viewmodel.AdsViewModel

import ads.appopen.AppOpenAdManager
import app.billing.products.ProductCatalogViewModel
import app.billing2.BillingLauncher
import app.data.dao.OnlineCacheDao
import app.network2.NetworkChecker
import remoteconfig.RemoteConfigFetcher
import ramadan.RamadanDataSource
import preferences.AppPrefs
import preferences.BillingPrefs
import preferences.PrayerSettingsPrefs
import preferences.PreferenceStore
import preferences.TasbihPrefs
import content.ContentDaoHolder
import ixrerel.IxrerelRepository

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import org.koin.android.error.MissingAndroidContextException
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import androidx.room.Room

// One body per id: coroutine context helpers and the Koin definitions of the app.
internal class ModuleDefinitionFactory(private val id: Int) : (Any, Any) -> Any {
	/**
	 * Only ids 0 and 1 use both arguments. For every other id, param1 must be a Koin Scope and
	 * param2 is ignored, so an argument of the wrong type fails with ClassCastException.
	 */
	override fun invoke(param1: Any, param2: Any): Any {
		return when (id) {
			0 -> {
				val acc = param1 as String
				// Fold step that joins with a comma: an empty accumulator and A give A, then A and
				// B give "A, B".
				if (acc.isEmpty()) param2.toString() else "$acc, $param2"
			}
			1 -> {
				val left = param1 as CoroutineContext
				val element = param2 as CoroutineContext.Element
				// Any element with the same key is dropped first, so adding an element replaces
				// the older one instead of duplicating it.
				val removed = left.minusKey(element.key)
				// When left held only that key, the result is the element alone.
				if (removed === EmptyCoroutineContext) {
					element
				} else {
					// The continuation interceptor is kept as the last element
					val interceptor =
						removed[ContinuationInterceptor]
					if (interceptor == null) {
						removed + element
					} else {
						val left2 = removed.minusKey(ContinuationInterceptor)
						// If the interceptor was all that remained, the result is the element
						// followed by the interceptor.
						if (left2 === EmptyCoroutineContext) {
							element + interceptor
						} else {
							left2 + element + interceptor
						}
					}
				}
			}
			2 -> {
				TasbihPrefs((param1 as Scope).androidContext().getSharedPreferences("tasbih_preferences", Context.MODE_PRIVATE))
			}
			3 -> {
				LiveDataHolder()
			}
			4 -> {
				val scope = param1 as Scope
				val context = scope.get<Context>(Context::class, null, null)
				var instance = DownAudioDb.instance
				if (instance == null) {
					// The unlocked read is the fast path, and the lock on the DownAudioDb class
					// lets only one thread build the database.
					synchronized(DownAudioDb::class.java) {
						// Read again under the lock, because another thread may have built and
						// stored the database between the first check and entering the lock.
						instance = DownAudioDb.instance
						if (instance == null) {
							val applicationContext = context.applicationContext
							DownAudioDb.instance = Room.databaseBuilder(
								applicationContext,
								DownAudioDb::class.java,
								"quranAudioDatabase"
							).build()
							instance = DownAudioDb.instance
						}
					}
				}
				// Non-null here, since either the first read found an instance or the locked block
				// read or assigned one.
				instance!!
			}
			// Takes the dao from the DownAudioDb resolved in the same scope instead of opening a
			// database here.
			5 -> {
				(param1 as Scope).get<DownAudioDb>(DownAudioDb::class, null, null).downAudioDao()
			}
			6 -> {
				val scope = param1 as Scope
				DownloadRepository(scope.get<OnlineCacheDao>(OnlineCacheDao::class, null, null))
			}
			7 -> {
				val scope = param1 as Scope
				AudioDownloadManager(scope.androidContext())
			}
			8 -> {
				val scope = param1 as Scope
				Download16LineWorker(scope.androidContext())
			}
			9 -> {
				val scope = param1 as Scope
				DownAudioViewModel(scope.get<DownloadRepository>(DownloadRepository::class, null, null))
			}
			10 -> {
				val scope = param1 as Scope
				RemoteConfigFetcher(
					scope.get<NetworkChecker>(NetworkChecker::class, null, null),
					scope.androidContext().getSharedPreferences("firebase_preferences", Context.MODE_PRIVATE)
				)
			}
			11 -> {
				ProductCatalogViewModel()
			}
			12 -> {
				// Work posted through this handler runs on the main thread.
				Handler(Looper.getMainLooper())
			}
			13 -> {
				val scope = param1 as Scope
				AdsViewModel(
					scope.get<NetworkChecker>(NetworkChecker::class, null, null),
					scope.get<BillingPrefs>(BillingPrefs::class, null, null)
				)
			}
			14 -> {
				val scope = param1 as Scope
				val context = scope.androidContext()
				NetworkChecker(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
			}
			15 -> {
				val scope = param1 as Scope
				val lock = IxrerelDatabase.lock
				val context = scope.androidContext()
				var database = IxrerelDatabase.instance
				if (database == null) {
					// Built under IxrerelDatabase.lock and stored so later resolutions reuse
					// the same instance.
					synchronized(lock) {
						database = IxrerelDatabase.instance
						if (database == null) {
						val applicationContext = context.applicationContext
						val builder = Room.databaseBuilder(
							applicationContext,
							IxrerelDatabase::class.java,
							"quran_ixrerel_database"
						)
						// Room builder methods change the builder and return it, so the result
						// need not be kept. The database is seeded from this asset file when it is
						// first created.
						builder.createFromAsset("quran/ixrerel/ixrerel.db")
						database = builder.build()
						IxrerelDatabase.instance = database
						}
					}
				}
				// Only the dao is returned. The database itself stays in
				// IxrerelDatabase.instance.
				database!!.ixrerelDao()
			}
			16 -> {
				val scope = param1 as Scope
				IxrerelRepository(scope.get<ContentDaoHolder>(ContentDaoHolder::class, null, null))
			}
			17 -> {
				val scope = param1 as Scope
				IxrerelViewModel(scope.get<IxrerelRepository>(IxrerelRepository::class, null, null))
			}
			18 -> {
				val scope = param1 as Scope
				RamadanDataSource(scope.androidContext())
			}
			19 -> {
				val scope = param1 as Scope
				RamadanViewModel(scope.get<RamadanDataSource>(RamadanDataSource::class, null, null))
			}
			20 -> {
				val scope = param1 as Scope
				BillingLauncher(scope.androidContext())
			}
			21 -> {
				ObservableValue()
			}
			22 -> {
				val scope = param1 as Scope
				// Any failure to resolve Application is rethrown as
				// MissingAndroidContextException, and the original exception is not attached.
				val application = try {
					scope.get<Application>(Application::class, null, null)
				} catch (e: Exception) {
					throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
				}
				AppOpenAdManager(application)
			}
			23 -> {
				val scope = param1 as Scope
				val context = scope.androidContext()
				// Each preferences class gets its own private SharedPreferences file, so keys
				// cannot collide across them.
				AppPrefs(context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE))
			}
			24 -> {
				val scope = param1 as Scope
				val context = scope.androidContext()
				PrayerSettingsPrefs(context.getSharedPreferences("prayer_preferences", Context.MODE_PRIVATE))
			}
			25 -> {
				val scope = param1 as Scope
				val context = scope.androidContext()
				BillingPrefs(context.getSharedPreferences("app_billing_preferences", Context.MODE_PRIVATE))
			}
			else -> {
				// Reached for every id above 25 and for negative ids, so any unexpected id yields
				// a PreferenceStore.
				val scope = param1 as Scope
				val context = scope.androidContext()
				PreferenceStore(context.getSharedPreferences("quran_preferences", Context.MODE_PRIVATE))
			}
		}
	}
}
