/*
 * Hosts the app's navigation graph and links view models, an audio player service, in-app update
 * checks and ads. initViews sets everything up in one pass. It checks the saved session to decide
 * on a token request, attaches the destination listener, starts Quran data loading, subscribes
 * observers, binds the player service, builds the exit toast and preloads the exit native ad.
 * handleBackPress picks, by current destination, between an exit flow, an interstitial shown
 * before going up, or a plain navigateUp. onDestroy unbinds and stops the service, detaches the
 * listener and clears shared caches.
 */
package com.easy.quranapp.onetooneclass.presentation

import ads.interstitial.InterstitialAds
import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import app.base.BaseBindingActivity
import com.easy.quranapp.onetooneclass.databinding.ActivityMainBinding
import app.connection.ServiceConnectionAdapter
import app.dialogs.DialogAction
import app.utils.SupportUtils
import cache.ResourceCache
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AudioURLAPIViewModel
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.managers.services.PrayerAlarmService
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels.QuranAllDataViewModel
import com.easy.quranapp.onetooneclass.utils.extentions.addLifecycleCallback
import com.easy.quranapp.onetooneclass.utils.extentions.isActivityAlive
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import home.HomeViewModel
import cache.AdCache
import di.factories.ServiceFactory
import java.util.concurrent.TimeUnit

class MainActivity : BaseBindingActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    // Platform utilities
    val appManager: DIComponent by lazy { DIComponent() }
    
    // ViewModels - lazy initialization with extension properties
    private val homeViewModel by viewModels<HomeViewModel>()
    private val quranViewModel by viewModels<QuranAllDataViewModel>()
    /**
     * The factory comes from MainActivityAction(this, 1) and is cast to ViewModelProvider.Factory,
     * so a different return type fails with ClassCastException on first access of onlineViewModel.
     */
    val onlineViewModel by viewModels<AudioURLAPIViewModel>(factoryProducer = { MainActivityAction(this, 1).invoke() as ViewModelProvider.Factory })
    private val commonViewModel by viewModels<StateViewModel>()
    
    // Network and ads - lazy initialization
    @JvmField
    val preferencesManager = lazy(ServiceFactory(15))
    private val nativeAdManager by lazy { NativeAdDisplayer() }
    val interstitialAdManager: InterstitialAds by lazy { InterstitialAds() }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity is started; inAppUpdateLauncher exposes this same launcher.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ComponentProvider(0) as ActivityResultCallback<ActivityResult>)

    // Navigation
    @JvmField
    var navController: NavHostController? = null
    /**
     * Kept in a field so onDestroy can remove the same instance that initViews added.
     */
    private val backStackListener = PageNavigationAction(this, 0)

    // Audio service
    var playerService: QuranAudioPlayerService? = null
    /**
     * Lets onDestroy call unbindService only while marked bound, since unbinding a connection that
     * isn't bound throws IllegalArgumentException.
     */
    var isBound = false
    /**
     * Cached result of isRecentlyShown(), set at the start of initViews and readable or writable
     * through isRecentSession.
     */
    private var classRecentlyShown = false
    // Whether the saved session was recent, under the name MainActivityObserver sets.
    var isRecentSession: Boolean
        get() = classRecentlyShown
        set(value) { classRecentlyShown = value }
    /**
     * The JVM name is changed because this property's default getter would otherwise clash with
     * the isRecentlyShown() function.
     */
    @get:JvmName("isRecentlyShownValue")
    val isRecentlyShown get() = isRecentlyShown()

    // Service connection
    private val playerConnection = ServiceConnectionAdapter(this, 2)

    // Exit handling
    private var toast: Toast? = null
    // The exit toast and the update launcher, under the names ClickAction reads.
    val exitToast get() = toast
    val inAppUpdateLauncher get() = activityResultLauncher
    /**
     * Set by the first back press on the exit-flow destination in handleBackPress.
     */
    private var doubleBackToExit = false

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmField
        var TAG = 0

        @JvmField
        var launchMode = 0
    }

    /**
     * Runs the whole screen setup in order; the session check comes first because it decides
     * whether a token request is made.
     */
    override fun initViews() {
        classRecentlyShown = this.isRecentlyShown()
        // A token is requested only when the setting is enabled and there is no recent saved
        // session, so a session within the window skips the request.
        if ((appManager.settingsRepository.isEnabled() && !classRecentlyShown)) {
            onlineViewModel.fetchAppCheckToken(false)
        }

        // The cast throws if the fragment at fragmentHost is missing or isn't a NavHostFragment.
        val navigationHost = supportFragmentManager.findFragmentById(binding.fragmentHost.id) as NavHostFragment
        navController = navigationHost.navController as NavHostController
        navController?.addOnDestinationChangedListener(backStackListener)

        // Theme setup
        SupportUtils.initialized = appManager.translationRepository.preferences.getBoolean("app_dark_mode_enabled", false)

        quranViewModel.loadQuranData()

        // Observe ViewModels
        homeViewModel.state.observe(this, Observer(MainActivityObserver(this, 1)))
        // Each observer is a MainActivityObserver with its own integer and is tied to this
        // activity's lifecycle, so LiveData drops them on destroy and onDestroy doesn't remove
        // them.
        homeViewModel.message.observe(this, Observer(MainActivityObserver(this, 2)))
        homeViewModel.event.observe(this, Observer(MainActivityObserver(this, 3)))
        onlineViewModel.appCheckToken.observe(this, Observer(MainActivityObserver(this, 4)))
        onlineViewModel.userSessionId.observe(this, Observer(MainActivityObserver(this, 5)))

        // Service binding
        if (isActivityAlive(this)) {
            // BIND_AUTO_CREATE creates the service if it isn't running, so binding alone is enough
            // to start it.
            Log.d("audioService", "MainActivityService onStart Alive ")
            val intent = Intent(this, QuranAudioPlayerService::class.java)
            bindService(intent, playerConnection, Context.BIND_AUTO_CREATE)
        }

        // Setup analytics
        appManager.analyticsTracker.updates.observe(this, Observer(MainActivityObserver(this, 0)))

        // Exit toast
        val exitMessage = resources.getString(R.string.tap_again_to_exit)
        // Cancels any toast already held before it is replaced, so only the newest one stays in
        // the field.
        toast?.cancel()
        // Uses the application context for the toast rather than the activity.
        toast = Toast.makeText(applicationContext, exitMessage, Toast.LENGTH_SHORT)

        // In-app update check
        try {
            // Creating the manager or its task can throw, so the update check is wrapped and any
            // failure is only logged. A successful result goes to ResultHandler with the manager
            // and this activity, and a failed task goes to ComponentProvider(29).
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            val updateInfoHandler = ResultHandler(appUpdateManager, 0, this)
            appUpdateInfoTask.addOnSuccessListener { updateInfoHandler(it) }
            appUpdateInfoTask.addOnFailureListener(ComponentProvider(29))
        } catch (ex: Exception) {
            Log.e("forceUpdateTAG", "forceUpdate: " + ex.message)
        }
        appManager.appOpenAdManager.loadAd()

        Log.d("AdsInformation", "Call Exit Native")
        // Reads the same "native_exit" control that handleBackPress checks before showing the exit
        // sheet.
        val dataAppOpen = appManager.adsViewModel.getAdsControl("native_exit")

        // Preloading here lets the exit sheet show an ad at once; handleBackPress shows the sheet
        // only when AdCache holds an entry under NativeLayoutType.EXIT's name.
        nativeAdManager.preloadNativeAds(
            this,
            dataAppOpen,
            NativeLayoutType.EXIT, null
        )


        addLifecycleCallback(this, MainActivityAction(this, 0))

        AnalyticsLogger.logScreen("home_screen")

    }

    /**
     * True only with a saved time above zero, a non-empty saved token and an age of at most 27
     * days (2,332,800,000 ms). A session saved 10 days ago gives true, one saved 30 days ago gives
     * false, and a zero time or empty token gives false whatever the age.
     */
    fun isRecentlyShown(): Boolean {
        if (appManager.dataStore.getSavedTime() > 0 && appManager.dataStore.getSavedToken().isNotEmpty()) {
            val firstTime = appManager.dataStore.getSavedTime()
            if (System.currentTimeMillis() - firstTime <= TimeUnit.DAYS.toMillis(27)) {
                return true
            }
        }
        return false
    }

    /**
     * Loads the MORE_BACK interstitial that handleBackPress shows when the user goes back from the
     * destinations in its group.
     */
    fun showMoreInterstitial() {

        Log.d("AdsInformation", "Call MoreClick Inter")
        interstitialAdManager.load(
            this,
            appManager.adsViewModel.getAdsControl("inter_more_back"),
            InterType.MORE_BACK,
            null
        )
    }

    /**
     * Clears the notification while playerService is still reachable, then unbinds, then stops the
     * service. A service that is both started and bound only ends once it is stopped and has no
     * bound clients, so this order lets it end.
     */
    override fun onDestroy() {

        if (isBound) {
            playerService?.removeNotification()
            Log.d("audioService", "MainActivityService onStop() Alive")
            unbindService(playerConnection)
            isBound = false
        }

        val audioServiceIntent = Intent(this, QuranAudioPlayerService::class.java)
        stopService(audioServiceIntent)

        navController?.removeOnDestinationChangedListener(backStackListener)

        // Resets shared static state so nothing set during this activity's life outlives it.
        SupportUtils.cachedVersion = null

        quranViewModel.clearCachedLists()

        // Clears the shared ResourceCache entries only when any are present.
        val reusableBitmaps = ResourceCache.entries
        if (!reusableBitmaps.isEmpty()) {
            reusableBitmaps.clear()
        }

        // super.onDestroy runs last, after this activity's own cleanup.
        super.onDestroy()
    }

    /**
     * Handles an intent delivered to the running activity; PrayerAlarmService is stopped only when
     * the intent has extras and "stopPrayerService" is true.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.extras != null) {
            val stopPrayerService = intent.getBooleanExtra("stopPrayerService", false)
            if (stopPrayerService) {
                val serviceIntent = Intent(this, PrayerAlarmService::class.java)
                stopService(serviceIntent)
            }
        }
    }

    /**
     * Compares the current destination id with fixed groups; each branch returns, so only one
     * action runs per press, and any destination outside the groups simply navigates up.
     */
    fun handleBackPress() {
        val currentDestinationId = navController?.currentDestination?.id

        // On this destination back means leaving the app, either through the exit sheet or through
        // the double-press toast.
        if (currentDestinationId == 2131296796) {
            // Show the exit sheet when an exit native ad is already loaded
            val dataAppOpen = appManager.adsViewModel.getAdsControl("native_exit")


            // The sheet is used only when online, not purchased, the ad is enabled and a cached
            // exit native ad exists; otherwise the double-press flow runs.
            if (dataAppOpen.isInternetConnected && !dataAppOpen.isAppPurchased && dataAppOpen.ads?.isEnabled == true && AdCache.nativeAds[NativeLayoutType.EXIT.name] != null
            ) {
                showNativeExitDialog()
                return
            }


            // Leaving needs two presses within MAX_TIME. First press at t=0 stores the time and
            // shows the toast. A second press at t=600 ms gives 600 ≤ 1000 and finishes, while one
            // at t=1500 ms shows the toast again and restarts the window.
            if (doubleBackToExit) {
                if (System.currentTimeMillis() - lastBackPressTime > MAX_TIME) {
                    lastBackPressTime = System.currentTimeMillis()
                    doubleBackToExit = true
                    toast?.show()
                } else {
                    // On API 29 only, a task root finishes with its transition instead of removing
                    // the task; every other case removes the task.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        if (this.isTaskRoot) {
                            toast?.cancel()
                            finishAfterTransition()
                        } else {
                            toast?.cancel()
                            finishAndRemoveTask()
                        }
                    } else {
                        toast?.cancel()
                        finishAndRemoveTask()
                    }
                }
            } else {
                lastBackPressTime = System.currentTimeMillis()
                doubleBackToExit = true
                toast?.show()
            }
            return
        }

        // When the MORE_BACK interstitial is loaded, it is shown with a listener that receives
        // this activity; otherwise navigation goes up at once. The groups below follow the same
        // pattern with their own ad types.
        if (currentDestinationId == 2131297167 || currentDestinationId == 2131297374 || currentDestinationId == 2131297184 || currentDestinationId == 2131296818) {
            if (interstitialAdManager.isLoaded(InterType.MORE_BACK)) {
                interstitialAdManager.show(this, InterType.MORE_BACK, NavigateUpListener(this, 26))
            } else {
                navController?.navigateUp()
            }
            return
        }

        if (currentDestinationId == 2131297190 || currentDestinationId == 2131297277 || currentDestinationId == 2131296898 || currentDestinationId == 2131296417 || currentDestinationId == 2131296731) {
            if (interstitialAdManager.isLoaded(InterType.QURAN_BACK)) {
                interstitialAdManager.show(this, InterType.QURAN_BACK, NavigateUpListener(this, 25))
            } else {
                navController?.navigateUp()
            }
            return
        }

        if (currentDestinationId == 2131297216 || currentDestinationId == 2131297212 || currentDestinationId == 2131297215) {
            if (interstitialAdManager.isLoaded(InterType.RAMADAN_BACK)) {
                interstitialAdManager.show(this, InterType.RAMADAN_BACK, NavigateUpListener(this, 1))
            } else {
                navController?.navigateUp()
            }
            return
        }

        if (currentDestinationId == 2131296787 || currentDestinationId == 2131296785) {
            if (interstitialAdManager.isLoaded(InterType.SYVORIX_BACK)) {
                interstitialAdManager.show(this, InterType.SYVORIX_BACK, NavigateUpHandler(this))
            } else {
                navController?.navigateUp()
            }
            return
        }

        if (currentDestinationId == 2131296442 || currentDestinationId == 2131296441) {
            if (interstitialAdManager.isLoaded(InterType.ALNOTIX_BACK)) {
                interstitialAdManager.show(this, InterType.ALNOTIX_BACK, NavigateUpListener(this, 0))
            } else {
                navController?.navigateUp()
            }
            return
        }

        // Any destination not in the groups above navigates up with no ad.
        navController?.navigateUp()
    }

    /**
     * Time in milliseconds of the last counted back press; zero until the first press.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Window in milliseconds for the second press; 1000 ms is one second.
     */
    private val MAX_TIME: Long = 1000

    /**
     * Builds the exit sheet by hand: it inflates the layout, checks both required views, and
     * throws if either is absent, so a layout change without these views crashes here.
     */
    private fun showNativeExitDialog() {
        val listener = NavigateUpHandler(this)

        val exitDialog = BottomSheetDialog(this)

        // Inflate the exit sheet and look up its required views
        val sheetView = layoutInflater.inflate(2131492924, null, false)
        // Holds the id being looked up, so the exception names the first view that was not found.
        var missingId = 2131296385
        val nativeLayout = ViewBindings.findChildViewById<FrameLayout>(sheetView, 2131296385)
        if (nativeLayout != null) {
            missingId = 2131296525
            val btnCancel = ViewBindings.findChildViewById<MaterialButton>(sheetView, 2131296525)
            if (btnCancel != null) {
                // The cast assumes the inflated root is a ConstraintLayout and throws otherwise.
                exitDialog.setContentView(sheetView as ConstraintLayout)

                // The user can dismiss the sheet by tapping outside it or pressing back.
                exitDialog.setCanceledOnTouchOutside(true)
                exitDialog.setCancelable(true)
                exitDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // Draw Native
                Log.d("AdsInformation", "Call Exit Native show")
                // Draws the cached exit native ad into the FrameLayout found above.
                nativeAdManager.showNativeAd(
                    this,
                    nativeLayout,
                    NativeLayoutType.EXIT
                )



                // Clicks are debounced at 500 ms, so fast repeat taps trigger DialogAction once;
                // it gets the navigate-up handler and the dialog.
                btnCancel.setOnClickListener(DebouncedClickListener(500L, DialogAction(listener, 1, exitDialog)))

                exitDialog.show()
                return
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the message.
        val resourceName = sheetView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
