/*
 * Shows the day's prayer times for the saved location, the Gregorian and Hijri dates and a live
 * countdown to the next prayer, and asks for the location, notification and exact-alarm
 * permissions. initContent sets up the views and registers LiveData observers; location, address
 * and prayer-list updates go to PrayerTimeCallback, and fetches go through fetchTodayPrayerTimes
 * and fetchSpecificDatePrayerTimes with ResultHandler or PrayerTimeCallback as the receiver.
 * Whenever both lists hold 5 and 7 entries, updatePrayersData parses their time strings with
 * timeFormatter and picks the current and next prayer. updateNowNextPrayer then sets the labels
 * and the highlighted index, and through startCountdown runs a CountDownTimer whose finish calls
 * updatePrayersData again. onResume re-checks permissions and fetches again when no times are
 * loaded, and onDestroyView cancels the timer and releases the lists, the adapter link and the
 * dialog.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import views.clickWithDebounce
import analytics.logEvent
import analytics.reportException
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.ConfirmDialogController
import app.ui.fragment.ViewBindingFragment
import calculation.CustomAngles
import calculation.PrayerAdjustments
import com.easy.quranapp.onetooneclass.ads.natives.AdmobNativeManager
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.common.viewmodel.LocationViewModel
import com.easy.quranapp.onetooneclass.common.viewmodel.hasLocationPermission
import com.easy.quranapp.onetooneclass.common.viewmodel.hasNotificationPermission
import com.easy.quranapp.onetooneclass.common.viewmodel.isLocationEnabled
import app.binding.PrayerTimeBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.managers.threads.AlarmTriggerThread
import com.easy.quranapp.onetooneclass.presentation.ResultHandler
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.listeners.setDebouncedClickListener
import com.landavo.sonicopt.enums.TimeFormat
import com.landavo.sonicopt.manager.PrayerTimeManager
import com.landavo.sonicopt.manager.fetchSpecificDatePrayerTimes
import com.landavo.sonicopt.manager.fetchTodayPrayerTimes
import receivers.TimeTickReceiver
import dates.gregorianDateText
import dates.hijriDateText
import di.ActivityPrayerViewModel
import di.PrayerViewModel
import app.prayer.PrayerTimeModel
import com.easy.quranapp.onetooneclass.presentation.features.prayer.adapters.PrayerTimeAdapter
import prayer.listeners.PrayerClickListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.text.Regex

/**
 * PrayerTimeAdapter receives this fragment in its constructor, and its listener field is cleared
 * in onDestroyView; row alarm toggles come back through toggleAlarmForPrayer.
 */
class PrayerTimeFragment :
    ViewBindingFragment<PrayerTimeBinding>(PrayerTimeBinding::inflate), PrayerClickListener {
    /**
     * Created on first use; appSettings and getAppSettings both return this one instance, and its
     * prefs() supplies the settings read throughout the class.
     */
    private val settingsManager by lazy {
        DIComponent()
    }

    /**
     * Scoped to this fragment, so location, address and loading state belong to each fragment
     * instance; activityViewModel is shared with the host activity and carries settingsChanged.
     */
    internal val sharedViewModel: LocationViewModel by viewModels()
    private val activityViewModel: ActivityPrayerViewModel by activityViewModels()

    internal val dialogHelper by lazy {
        ConfirmDialogController()
    }

    internal val prayerViewModel: PrayerViewModel by viewModels()

    /**
     * Set when a location permission request comes back with nothing granted;
     * requestLocationPermission then points to app settings instead of asking again, and a later
     * grant clears it.
     */
    internal var isLocationPermissionAsked = false
    /**
     * On API 34 and later, holds whether exact alarms were already allowed when the view was set
     * up; setCakeAlarmIfNecessary sets it after its fetch so the alarm-scheduling fetch is not
     * repeated on every resume.
     */
    private var isExactAlarmScheduled = false
    internal var prayerAdapter: PrayerTimeAdapter? = null
    internal var alarmManager: AlarmManager? = null
    internal lateinit var prayerRecyclerView: RecyclerView
    private var prayerList: ArrayList<PrayerTimeModel>? = null
    private var prayerListBackup: ArrayList<PrayerTimeModel>? = null

    // Here prayerList holds the five prayers and prayerListBackup the whole day (seven entries);
    // the callbacks read them under swapped names (PrayerListNames.kt).
    internal var fivePrayerList
        get() = prayerList
        set(value) {
            prayerList = value
        }
    internal var dayPrayerList
        get() = prayerListBackup
        set(value) {
            prayerListBackup = value
        }

    internal lateinit var timeFormatter: SimpleDateFormat
    private lateinit var greFormatter: SimpleDateFormat
    /**
     * Kept in step with timeFormatter by updateTimeFormatter.
     */
    private var timePattern = "hh:mm a"

    /**
     * updatePrayersData reads this only in its last branch; an empty or unparseable value leaves
     * today's Fajr hour and minute as the countdown target.
     */
    internal var nextFajrTime: String? = null
    internal var lastHighlightedIndex = -1
    private var locationManager: LocationManager? = null
    @JvmField internal var isCountdownRunning = false
    /**
     * Set from the notification permission result; when true, requestNotificationPermission offers
     * app settings rather than launching the system request again.
     */
    internal var isNotificationPermissionDenied = false
    private var countDownTimer: CountDownTimer? = null
    internal var lastNowPrayerIndex = 0

    /**
     * Created lazily and shared by the today and tomorrow fetches.
     */
    internal val prayerTimeManager by lazy {
        PrayerTimeManager()
    }

    // Schedules the prayer alarms once ResultHandler has today's times.
    val prayerTimeCalculator = lazy {
        AlarmTriggerThread()
    }

    /**
     * Twelve month names in calendar order; onDestroyView sets this to null.
     */
    private var hijriMonthNames: Array<String>? = arrayOf(
        "Muharam",
        "Safr",
        "Rabi Awwal",
        "Rabi Sani",
        "Jamad Awwal",
        "Jamad Sani",
        "Rajab",
        "Shaban",
        "Ramadan",
        "Shawal",
        "Zil Qadh",
        "Zul Hijh"
    )

    /**
     * Seven ids, the same count as the day list; onDestroyView sets this to null, so readers must
     * allow for a null array.
     */
    internal var prayerIconIds: Array<Int>? = arrayOf(
        2131165935,
        2131165938,
        2131165934,
        2131165933,
        2131165937,
        2131165937,
        2131165936,
    )

    private val nativeAdManager by lazy {
        AdmobNativeManager()
    }

    /**
     * Registered while the fragment is constructed, as activity-result launchers must be
     * registered before the fragment is created. Any single grant, fine or coarse, counts as
     * success and starts a location fetch.
     */
    internal val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.any { it }) {
            isLocationPermissionAsked = false
            sharedViewModel.fetchLocation()
        } else {
            isLocationPermissionAsked = true
        }
    }

    /**
     * A denial marks the permission as refused, so the next prompt offers app settings instead.
     */
    internal val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        isNotificationPermissionDenied = !isGranted
    }

    /**
     * Registered in onResume and unregistered in onPause, so it gets the per-minute
     * ACTION_TIME_TICK broadcast only while the fragment is resumed.
     */
    private val timeTickReceiver = TimeTickReceiver(this, 4)

    fun getAppSettings() = settingsManager
    private fun getPrayerViewModel() = prayerViewModel

    private fun getDialogHelper() = dialogHelper

    /**
     * Drops the native ad reference before the fragment is destroyed.
     */
    override fun onDestroy() {
        nativeAdManager.nativeAd = null
        super.onDestroy()
    }

    // Callers outside the fragment read the settings and the binding under these names.
    internal val appSettings get() = settingsManager

    /**
     * Gives null once the view is destroyed, so late callbacks can skip the UI instead of touching
     * a stale binding.
     */
    internal val viewBinding: PrayerTimeBinding?
        get() = if (view != null) binding else null

    /**
     * Runs the view setup: system services, dialog helper, list, dates, formatters and observers.
     * Order matters: greFormatter and updateTimeFormatter are set before any observer is
     * registered, because updatePrayersData reads both lateinit formatters as soon as prayer lists
     * arrive.
     */
    override fun initContent() {
        Log.d("PrayerTimeTag", "onViewCreated Prayer")
        locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        alarmManager = activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // The helper is bound to the activity here, before any permission dialog can be shown
        // through it.
        getDialogHelper().attach(activity)
        binding!!.tvPrayerTitle.text = context.getStringOrEmpty(2131886576)

        // Only on API 34 and later is the flag primed from the current exact-alarm state; onResume
        // calls setCakeAlarmIfNecessary on the same API levels.
        if (Build.VERSION.SDK_INT >= 34) {
            val manager = alarmManager
            isExactAlarmScheduled = manager != null && manager.canScheduleExactAlarms()
        }

        prayerAdapter = PrayerTimeAdapter(
            this@PrayerTimeFragment,
            getAppSettings().prefs()
            )

        prayerRecyclerView = binding!!.rvPrayerTime
        // Rows change in place with no change animation, and five off-screen row views are kept
        // for reuse.
        prayerRecyclerView.setHasFixedSize(true)
        prayerRecyclerView.itemAnimator = null
        prayerRecyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        prayerRecyclerView.setItemViewCacheSize(5)
        prayerRecyclerView.adapter = prayerAdapter

        // English weekday, day, month and year; updatePrayersData compares its output with the
        // shown date to notice that the day has changed.
        greFormatter = SimpleDateFormat("EEE, dd MMM, yyyy", Locale.ENGLISH)

        binding!!.tvDateGre.text = gregorianDateText()
        binding!!.tvDateHijri.text =
            hijriDateText(getAppSettings().prefs().hijriAdjustment())

        getString(2131886559)
        getString(2131886571)

        updateTimeFormatter()

        // A new location is saved and today's times fetched again; its address is saved and
        // shown, and the refresh button waits while a lookup runs.
        sharedViewModel.locationLiveData.observe(viewLifecycleOwner) {
            PrayerTimeCallback(this, 1).invoke(it)
        }

        sharedViewModel.addressLiveData.observe(viewLifecycleOwner) {
            PrayerTimeCallback(this, 3).invoke(it)
        }

        sharedViewModel.loadingData.observe(viewLifecycleOwner) {
            PrayerTimeCallback(this, 4).invoke(it)
        }

        // The full day list (seven entries) is kept as the backup and its five prayers go to the
        // list. An empty or null list leaves the previous one in place.
        prayerViewModel.prayerTimes.observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty()) {
                PrayerTimeCallback(this, 5).invoke(ArrayList(list))
                // Recomputes the current and next prayer as soon as a new day list arrives.
                updatePrayersData(prayerList, prayerListBackup)
            }
        }

        // Highlights the row of the current prayer.
        prayerViewModel.currentPrayerIndex.observe(viewLifecycleOwner) {
            PrayerTimeCallback(this, 0).invoke(it)
        }

        // Only tomorrow's first entry is kept, and it is read as the next day's Fajr; when Fajr is
        // already the next prayer shown, its countdown starts from it.
        prayerViewModel.tomorrowPrayerTimes.observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty()) {
                PrayerTimeCallback(this, 6).invoke(list)
            }
        }

        // Each new target replaces the running timer through startCountdown.
        prayerViewModel.countdownTarget.observe(viewLifecycleOwner) {
            startCountdown(it)
        }

        // Replaces only the five-prayer list; the day list from the last prayerTimes update is
        // kept, and updatePrayersData needs both.
        prayerViewModel.obligatoryPrayerTimes.observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty()) {
                prayerList = ArrayList(list)
                updatePrayersData(prayerList, prayerListBackup)
            }
        }

        // With an empty saved name the method label keeps its layout text.
        if (getAppSettings().prefs().methodName().length > 0) {
            binding!!.tvMethodName.text = getAppSettings().prefs().methodName()
        }

        prayerViewModel.refreshRequested.observe(viewLifecycleOwner) {
            fetchPrayerTimes()
        }

        // The formatter is rebuilt before fetching so the new times are parsed with the pattern of
        // the new time format.
        activityViewModel.settingsChanged.observe(viewLifecycleOwner) {
            updateTimeFormatter()
            fetchPrayerTimes()
            fetchTomorrowPrayerTimes()
        }

        // Only a true value raises the dialog; false or null does nothing.
        prayerViewModel.notificationPermissionRequired.observe(viewLifecycleOwner) {
            if (it == true) requestNotificationPermission()
        }

        prayerViewModel.exactAlarmPermissionRequired.observe(viewLifecycleOwner) {
            if (it == true) requestExactAlarmPermission()
        }

        binding!!.btnBack.setDebouncedClickListener(500L, PrayerFragmentActions(this, 0))
        binding!!.btnSettings.setDebouncedClickListener(500L, PrayerFragmentActions(this, 5))
        // A manual refresh passes true, so the location-settings dialog shows even when a location
        // is already saved.
        binding!!.btnAddressRefresh.setDebouncedClickListener(500L) {
            requestLocationPermission(true)
        }
        // Steps the shown day forward or back; the countdown keeps following today.
        binding!!.nextDayPrayer.setDebouncedClickListener(500L, PrayerFragmentActions(this, 11))
        binding!!.prevDayPrayer.setDebouncedClickListener(500L, PrayerFragmentActions(this, 12))

        initAdManager()
        logPrayerScreenOpened()
    }

    /**
     * Loads the prayer native ad into adsPlaceHolder under the native_prayer control key.
     */
    private fun initAdManager() {
        AdmobNativeManager.loadNativeAds(
            nativeAdManager,
            activity,
            binding!!.adsPlaceHolder,
            appSettings.getAdsViewModel().getAdsControl("native_prayer"),
            NativeLayoutType.PRAYER
        )
    }

    /**
     * Opens this app's details page in system settings, where a refused permission can be granted
     * by hand.
     */
    private fun openAppSettings() {
        startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", requireContext().packageName, null)
            )
        )
    }

    /**
     * On API 31 and later the confirm action opens the system screen for allowing exact alarms; on
     * older versions nothing is shown. The cancel action is empty.
     */
    internal fun requestExactAlarmPermission() {
        if (Build.VERSION.SDK_INT >= 31) {
            getDialogHelper().show(
                activity, getString(2131886266),
                getString(2131886250),
                getString(2131886702), getString(2131886187),
                2131165816,
                {
                    startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                }, {})
        }
    }

    /**
     * Shown only on API 33 and later, when POST_NOTIFICATIONS is not granted (any result other
     * than 0, which is PERMISSION_GRANTED) or no activity is attached. After a denial the dialog
     * leads to app settings; otherwise its confirm action launches the system request.
     */
    internal fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            val currentActivity = activity
            if (currentActivity == null || ContextCompat.checkSelfPermission(
                    currentActivity, "android.permission.POST_NOTIFICATIONS"
                ) != 0
            ) {
                if (isNotificationPermissionDenied) {
                    getDialogHelper().show(
                        activity, getString(2131886266),
                        getString(2131886258),
                        getString(2131886702),
                        getString(2131886187), 2131165923,
                        {
                            openAppSettings()
                        }, {})
                } else {
                    getDialogHelper().show(
                        activity, getString(2131886266),
                        getString(2131886257),
                        getString(2131886135), getString(2131886243),
                        2131165923,
                        {
                            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                        }, {})
                }
            }
        }
    }

    /**
     * With location on, the permission decides between fetching the location and asking for it.
     * Otherwise the location-settings dialog is shown if showDialog is set, or if no location is
     * saved (latitude or longitude of 0.0).
     */
    internal fun requestLocationPermission(showDialog: Boolean) {
        if (activity.isLocationEnabled()) {
            if (activity.hasLocationPermission()) {
                sharedViewModel.fetchLocation()
            } else {
                // After a refusal the user is sent to app settings; otherwise the confirm action
                // asks for fine and coarse location together.
                if (isLocationPermissionAsked) {
                    getDialogHelper().show(
                        activity, getString(2131886266),
                        getString(2131886254),
                        getString(2131886702),
                        getString(2131886187), 2131165895,
                        {
                            openAppSettings()
                        }, {})
                } else {
                    getDialogHelper().show(
                        activity, getString(2131886266),
                        getString(2131886255),
                        getString(2131886135), getString(2131886243),
                        2131165895,
                        {
                            locationPermissionLauncher.launch(
                                arrayOf(
                                    "android.permission.ACCESS_FINE_LOCATION",
                                    "android.permission.ACCESS_COARSE_LOCATION"
                                )
                            )
                        }, {})
                }
            }
        } else if (showDialog) {
            getDialogHelper().show(
                activity,
                getString(2131886265), getString(2131886252),
                getString(2131886702),
                getString(2131886187), 2131165895,
                {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }, {})
        } else if (getAppSettings().prefs()
                .latitude() == 0.0 || getAppSettings().prefs().longitude() == 0.0
        ) {
            getDialogHelper().show(
                activity,
                getString(2131886265), getString(2131886252),
                getString(2131886702),
                getString(2131886187), 2131165895,
                {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }, {})
        }
    }

    /**
     * Reads every calculation setting fresh from prefs on each call, so changes made in settings
     * apply to the next fetch.
     */
    internal fun fetchPrayerTimes() {
        Log.d("PrayerTimeTag", "fetchPrayerTime: Called Algo")
        val prefs = getAppSettings().prefs()
        // ResultHandler case 2 posts the day's list and sets the prayer alarms.
        fetchTodayPrayerTimes(
            prayerTimeManager,
            prefs.latitude(),
            prefs.longitude(),
            prefs.calculationMethod(),
            prefs.madhab(),
            prefs.highLatitudeRule(),
            prefs.timeFormat(),
            PrayerAdjustments(
                prefs.fajrAdjustment(),
                prefs.dhuhrAdjustment(),
                prefs.asrAdjustment(),
                prefs.maghribAdjustment(),
                prefs.ishaAdjustment()
            ),
            CustomAngles(
                prefs.fajrAngle(),
                prefs.ishaAngle()
            ),
            ResultHandler(this, 2, prefs)
        )
    }

    /**
     * Called from onResume on API 34 and later. When exact alarms are allowed, the flag is not set
     * and a location is saved (latitude and longitude both non-zero), it fetches today's times so
     * ResultHandler sets the alarms, then sets the flag so later resumes skip it. Example: exact
     * alarms were refused at setup, so the flag is false; the user allows them in system settings
     * and returns, and this resume fetches once.
     */
    private fun setCakeAlarmIfNecessary() {
        if (alarmManager?.canScheduleExactAlarms() == true && !isExactAlarmScheduled) {
            val currentActivity = activity
            if (currentActivity != null && currentActivity.hasLocationPermission() &&
                getAppSettings().prefs().latitude() != 0.0 && getAppSettings().prefs().longitude() != 0.0
            ) {
                Log.d("PrayerTimeTag", "setCakeAlarmIfNecessary: Location ")
                fetchPrayerTimes()
                isExactAlarmScheduled = true
            }
        }
    }

    /**
     * Cancels the countdown first, so no tick or finish runs after the view is gone.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        val helper = getDialogHelper()
        val shownDialog = helper.dialog
        if (shownDialog != null && shownDialog.isShowing) {
            helper.dialog?.dismiss()
        }
        // Drops the helper's dialog so it holds no reference to this activity after the view is
        // gone.
        helper.dialog = null
        Log.d("PrayerTimeTag", "onDestroyView: PrayersFrag onDestroyView")
        // Both lists are emptied and dropped; the observers in initContent fill them again from
        // the LiveData values when the view is set up again.
        if (!prayerListBackup.isNullOrEmpty()) {
            prayerListBackup?.clear()
            prayerListBackup = null
        }

        if (!prayerList.isNullOrEmpty()) {
            prayerList?.clear()
            prayerList = null
        }
        // The check prevents an UninitializedPropertyAccessException when initContent never
        // assigned the lateinit view.
        if (::prayerRecyclerView.isInitialized) {
            prayerRecyclerView.adapter = null
        }
        prayerAdapter?.listener = null
        val monthNames = hijriMonthNames
        if (monthNames != null && monthNames.isNotEmpty()) {
            hijriMonthNames = null
        }
        val iconIds = prayerIconIds
        if (iconIds != null && iconIds.isNotEmpty()) {
            prayerIconIds = null
        }
        super.onDestroyView()
    }

    /**
     * Pairs with the registration in onResume; the method label's selected state is turned off
     * here and back on in onResume.
     */
    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(timeTickReceiver)
        binding!!.tvMethodName.isSelected = false
    }

    /**
     * Runs on each return to the screen. It refreshes the dates and fetches today and tomorrow
     * when no times are loaded and a location is saved, or asks for location without forcing the
     * settings dialog. It also flags missing notification or exact-alarm permission for the
     * observers in initContent.
     */
    override fun onResume() {
        super.onResume()
        binding!!.tvMethodName.isSelected = true
        context?.registerReceiver(timeTickReceiver, IntentFilter(Intent.ACTION_TIME_TICK))
        Log.d("PrayerTimeTag", "onResume: PrayerFragment ")
        updateDates()

        val currentActivity = activity
        if (currentActivity != null && currentActivity.hasLocationPermission()) {
            // A LiveData that never got a value is handled like an empty list.
            if (!getPrayerViewModel().prayerTimes.isInitialized ||
                getPrayerViewModel().prayerTimes.value.isNullOrEmpty()
            ) {
                // A 0.0 latitude or longitude counts as no saved location.
                if (getAppSettings().prefs()
                        .latitude() == 0.0 || getAppSettings().prefs().longitude() == 0.0
                ) {
                    requestLocationPermission(false)
                } else {
                    Log.d("PrayerTimeTag", "startGettingPrayersData: Location ")
                    fetchPrayerTimes()
                    fetchTomorrowPrayerTimes()
                }
            }
            val currentContext = context
            // Flags the notification permission when it is not granted. The observer in
            // initContent shows the dialog.
            if (currentContext != null && !currentContext.hasNotificationPermission()) {
                getPrayerViewModel().notificationPermissionRequired.value = true
            }
        } else {
            requestLocationPermission(false)
        }
        if (Build.VERSION.SDK_INT >= 34) {
            // Runs before the prompt check, so exact alarms that were just allowed get scheduled
            // on this same resume.
            setCakeAlarmIfNecessary()
            val resumedActivity = activity
            // The exact-alarm prompt is only raised once location and notifications are both
            // granted and exact alarms are still not allowed.
            if (resumedActivity != null && resumedActivity.hasLocationPermission()) {
                val currentContext = context
                if (currentContext != null && currentContext.hasNotificationPermission()) {
                    val manager = alarmManager
                    if (manager != null && !manager.canScheduleExactAlarms()) {
                        getPrayerViewModel().exactAlarmPermissionRequired.value = true
                    }
                }
            }
        }
    }

    /**
     * Uses the same settings as fetchPrayerTimes but for the current moment plus one calendar day,
     * with month and year rollover handled by Calendar; PrayerTimeCallback case 11 gets the
     * result.
     */
    internal fun fetchTomorrowPrayerTimes() {
        val prefs = getAppSettings().prefs()
        val tomorrowTimeToDay = Calendar.getInstance()
        tomorrowTimeToDay.add(Calendar.DATE, 1)
        fetchSpecificDatePrayerTimes(
            prayerTimeManager,
            prefs.latitude(),
            prefs.longitude(),
            tomorrowTimeToDay.time,
            prefs.calculationMethod(),
            prefs.madhab(),
            prefs.highLatitudeRule(),
            prefs.timeFormat(),
            PrayerAdjustments(
                prefs.fajrAdjustment(),
                prefs.dhuhrAdjustment(),
                prefs.asrAdjustment(),
                prefs.maghribAdjustment(),
                prefs.ishaAdjustment()
            ),
            CustomAngles(
                prefs.fajrAngle(),
                prefs.ishaAngle()
            ),
            PrayerTimeCallback(this, 11)
        )
    }

    /**
     * Works out which period the clock is in and what comes next, then passes the result to
     * updateNowNextPrayer. It runs only when the first list has exactly 5 entries, the day list
     * exactly 7, and the fragment is started, added and has a binding; otherwise it changes
     * nothing. The day list is read by position, 0 through 6, into the Fajr, sunrise, Dhuhr, Asr,
     * sunset, Maghrib and Isha variables.
     */
    internal fun updatePrayersData(
        newPrayerList: ArrayList<PrayerTimeModel>?,
        prayerListBackup: ArrayList<PrayerTimeModel>?
    ) {
        if (!newPrayerList.isNullOrEmpty() && newPrayerList.size == 5 &&
            !prayerListBackup.isNullOrEmpty() && prayerListBackup.size == 7 &&
            isFragmentStarted() && isAdded && binding != null
        ) {
            // Every Date below starts as the current instant, and only its hour and minute are
            // replaced, so all share today's date and the current seconds. A string that fails
            // matchesTimeFormat or parse leaves its Date at the current clock time.
            val nowTime: Date? = Calendar.getInstance().time

            // The clock goes through the same format, normalize and parse steps as the prayer
            // strings, so its hour and minute come from the same pattern.
            val timeTextNow = normalizeDigits(timeFormatter.format(Date()))
            var parsedNow: Date? = null
            if (matchesTimeFormat(
                    timeTextNow,
                    getAppSettings().prefs().timeFormat() == TimeFormat.HOUR_24
                )
            ) {
                try {
                    parsedNow = timeFormatter.parse(timeTextNow)
                } catch (e: ParseException) {
                    reportException("prayerNameParseException", Exception("PrayerTimeFragment ParseException updatePrayersData Current"))
                    parsedNow = null // Ensure invalid parses don't affect the result
                }
            }
            if (parsedNow != null && nowTime != null) {
                nowTime.hours = parsedNow.hours
                nowTime.minutes = parsedNow.minutes
            }

            val timeTextFajr = normalizeDigits(prayerListBackup[0].prayerTime)
            var parsedFajr: Date? = null
            if (matchesTimeFormat(
                    timeTextFajr,
                    getAppSettings().prefs().timeFormat() == TimeFormat.HOUR_24
                )
            ) {
                try {
                    parsedFajr = timeFormatter.parse(timeTextFajr)
                } catch (e: ParseException) {
                    reportException("prayerNameParseException", Exception("PrayerTimeFragment ParseException updatePrayersData Fajr"))
                    parsedFajr = null
                }
            }
            val fajrTime: Date? = Calendar.getInstance().time
            if (parsedFajr != null && fajrTime != null) {
                fajrTime.hours = parsedFajr.hours
                fajrTime.minutes = parsedFajr.minutes
            }

            val timeTextSunrise = normalizeDigits(prayerListBackup[1].prayerTime)
            var parsedSunrise: Date? = null
            if (matchesTimeFormat(
                    timeTextSunrise,
                    getAppSettings().prefs().timeFormat() == TimeFormat.HOUR_24
                )
            ) {
                try {
                    parsedSunrise = timeFormatter.parse(timeTextSunrise)
                } catch (e: ParseException) {
                    reportException("prayerNameParseException", Exception("PrayerTimeFragment ParseException updatePrayersData Sunrise"))
                    parsedSunrise = null // Ensure invalid parses don't affect the result
                }
            }
            val sunriseTime: Date? = Calendar.getInstance().time
            if (parsedSunrise != null && sunriseTime != null) {
                sunriseTime.hours = parsedSunrise.hours
                sunriseTime.minutes = parsedSunrise.minutes
            }

            val timeTextDohar = normalizeDigits(prayerListBackup[2].prayerTime)
            var parsedDohar: Date? = null
            if (matchesTimeFormat(
                    timeTextDohar,
                    getAppSettings().prefs().timeFormat() == TimeFormat.HOUR_24
                )
            ) {
                try {
                    parsedDohar = timeFormatter.parse(timeTextDohar)
                } catch (e: ParseException) {
                    reportException("prayerNameParseException", Exception("PrayerTimeFragment ParseException updatePrayersData Dhuhr"))
                    parsedDohar = null // Ensure invalid parses don't affect the result
                }
            }
            val doharTime: Date? = Calendar.getInstance().time
            if (parsedDohar != null && doharTime != null) {
                doharTime.hours = parsedDohar.hours
                doharTime.minutes = parsedDohar.minutes
            }

            val timeTextAsr = normalizeDigits(prayerListBackup[3].prayerTime)
            var parsedAsr: Date? = null
            if (matchesTimeFormat(
                    timeTextAsr,
                    getAppSettings().prefs().timeFormat() == TimeFormat.HOUR_24
                )
            ) {
                try {
                    parsedAsr = timeFormatter.parse(timeTextAsr)
                } catch (e: ParseException) {
                    reportException("prayerNameParseException", Exception("PrayerTimeFragment ParseException updatePrayersData Asr"))
                    parsedAsr = null // Ensure invalid parses don't affect the result
                }
            }
            val asrTime: Date? = Calendar.getInstance().time
            if (parsedAsr != null && asrTime != null) {
                asrTime.hours = parsedAsr.hours
                asrTime.minutes = parsedAsr.minutes
            }

            val timeTextSunset = normalizeDigits(prayerListBackup[4].prayerTime)
            var parsedSunset: Date? = null
            if (matchesTimeFormat(
                    timeTextSunset,
                    getAppSettings().prefs().timeFormat() == TimeFormat.HOUR_24
                )
            ) {
                try {
                    parsedSunset = timeFormatter.parse(timeTextSunset)
                } catch (e: ParseException) {
                    reportException("prayerNameParseException", Exception("PrayerTimeFragment ParseException updatePrayersData Sunset"))
                    parsedSunset = null // Ensure invalid parses don't affect the result
                }
            }
            val sunsetTime: Date? = Calendar.getInstance().time
            if (parsedSunset != null && sunsetTime != null) {
                sunsetTime.hours = parsedSunset.hours
                sunsetTime.minutes = parsedSunset.minutes
            }

            val timeTextMoghrib = normalizeDigits(prayerListBackup[5].prayerTime)
            var parsedMoghrib: Date? = null
            if (matchesTimeFormat(
                    timeTextMoghrib,
                    getAppSettings().prefs().timeFormat() == TimeFormat.HOUR_24
                )
            ) {
                try {
                    parsedMoghrib = timeFormatter.parse(timeTextMoghrib)
                } catch (e: ParseException) {
                    reportException("prayerNameParseException", Exception("PrayerTimeFragment ParseException updatePrayersData Maghrib"))
                    parsedMoghrib = null // Ensure invalid parses don't affect the result
                }
            }
            val moghribTime: Date? = Calendar.getInstance().time
            if (parsedMoghrib != null && moghribTime != null) {
                moghribTime.hours = parsedMoghrib.hours
                moghribTime.minutes = parsedMoghrib.minutes
            }

            val timeTextIsha = normalizeDigits(prayerListBackup[6].prayerTime)
            var parsedIsha: Date? = null
            if (matchesTimeFormat(
                    timeTextIsha,
                    getAppSettings().prefs().timeFormat() == TimeFormat.HOUR_24
                )
            ) {
                try {
                    parsedIsha = timeFormatter.parse(timeTextIsha)
                } catch (e: ParseException) {
                    reportException("prayerNameParseException", Exception("PrayerTimeFragment ParseException updatePrayersData Isha"))
                    parsedIsha = null // Ensure invalid parses don't affect the result
                }
            }
            val ishaTime: Date? = Calendar.getInstance().time
            if (parsedIsha != null && ishaTime != null) {
                ishaTime.hours = parsedIsha.hours
                ishaTime.minutes = parsedIsha.minutes
            }

            // A difference between the shown Gregorian text and today's, as after midnight, makes
            // updateDates refresh both date labels.
            val gre = greFormatter.format(Date())

            if (binding!!.tvDateGre.text != gre) {
                updateDates()
                Log.d("PrayerTimeTag", "updateNamazSehar: Not Equal Date ")
            } else {
                Log.d("PrayerTimeTag", "updateNamazSehar: Equal Date ")
            }

            if (nowTime != null && fajrTime != null && sunriseTime != null && doharTime != null &&
                asrTime != null && moghribTime != null && ishaTime != null && sunsetTime != null
            ) {
                // Ends up as 0, 10, 1, 2, 3 or 4 depending on the branch and is passed to
                // updateNowNextPrayer as the highlighted index.
                val caching: Int
                val nowPrayer: String
                val nextPrayer: String
                val nextPrayerTime: String
                val nextPrayerTimeLong: Long

                // Each range includes its own starting minute and leaves out the starting minute
                // of the next time, using explicit hour and minute checks because the Dates also
                // carry seconds.
                if ((nowTime.hours == fajrTime.hours && nowTime.minutes == fajrTime.minutes) ||
                    (nowTime.after(fajrTime) && nowTime.before(sunriseTime) &&
                            (nowTime.hours != sunriseTime.hours || nowTime.minutes != sunriseTime.minutes))
                ) { // Fajr
                    nowPrayer = getString(2131886563)
                    val nowPrayerTime = timeFormatter.format(fajrTime)
                    nextPrayer = getString(2131886561)
                    nextPrayerTime = timeFormatter.format(doharTime)
                    val sunrise = timeFormatter.format(sunriseTime)
                    val sunset = timeFormatter.format(sunsetTime)
                    nextPrayerTimeLong = doharTime.time
                    caching = 0
                } else if ((nowTime.hours == sunriseTime.hours && nowTime.minutes == sunriseTime.minutes) ||
                    (nowTime.after(sunriseTime) && nowTime.before(doharTime) &&
                            (nowTime.hours != doharTime.hours || nowTime.minutes != doharTime.minutes))
                ) { // sunrise
                    Log.d("PrayerTimeTag", "Sunrise Area")
                    // Between sunrise and Dhuhr the current label shows the sunrise string, while
                    // the next prayer and countdown still point to Dhuhr.
                    nowPrayer = getString(2131886573)
                    val nowPrayerTime = timeFormatter.format(sunriseTime)
                    nextPrayer = getString(2131886561)
                    nextPrayerTime = timeFormatter.format(doharTime)
                    val sunrise = timeFormatter.format(sunriseTime)
                    val sunset = timeFormatter.format(sunsetTime)
                    nextPrayerTimeLong = doharTime.time
                    caching = 10
                } else if ((nowTime.hours == doharTime.hours && nowTime.minutes == doharTime.minutes) ||
                    (nowTime.after(doharTime) && nowTime.before(asrTime) &&
                            (nowTime.hours != asrTime.hours || nowTime.minutes != asrTime.minutes))
                ) { // dohar
                    nowPrayer = getString(2131886561)
                    val nowPrayerTime = timeFormatter.format(doharTime)
                    nextPrayer = getString(2131886560)
                    nextPrayerTime = timeFormatter.format(asrTime)
                    val sunrise = timeFormatter.format(sunriseTime)
                    val sunset = timeFormatter.format(sunsetTime)
                    nextPrayerTimeLong = asrTime.time
                    caching = 1
                } else if ((nowTime.hours == asrTime.hours && nowTime.minutes == asrTime.minutes) ||
                    (nowTime.after(asrTime) && nowTime.before(moghribTime) &&
                            (nowTime.hours != moghribTime.hours || nowTime.minutes != moghribTime.minutes))
                ) { // asr
                    nowPrayer = getString(2131886560)
                    val nowPrayerTime = timeFormatter.format(asrTime)
                    nextPrayer = getString(2131886565)
                    nextPrayerTime = timeFormatter.format(moghribTime)
                    val sunrise = timeFormatter.format(sunriseTime)
                    val sunset = timeFormatter.format(sunsetTime)
                    nextPrayerTimeLong = moghribTime.time
                    caching = 2
                } else if ((nowTime.hours == moghribTime.hours && nowTime.minutes == moghribTime.minutes) ||
                    (nowTime.after(moghribTime) && nowTime.before(ishaTime) &&
                            (nowTime.hours != ishaTime.hours || nowTime.minutes != ishaTime.minutes))
                ) { // moghreb
                    nowPrayer = getString(2131886565)
                    val nowPrayerTime = timeFormatter.format(moghribTime)
                    nextPrayer = getString(2131886564)
                    nextPrayerTime = timeFormatter.format(ishaTime)
                    val sunrise = timeFormatter.format(sunriseTime)
                    val sunset = timeFormatter.format(sunsetTime)
                    nextPrayerTimeLong = ishaTime.time
                    caching = 3
                } else { //ISHA
                    // Reached whenever no earlier range matches, which covers the time from Isha
                    // onward and also the time before Fajr; current is Isha and the target is
                    // tomorrowFajr.
                    Log.d("PrayerTimeTag", "updateNamazSehar: INN 111 ")
                    // Next Fajr falls on the following day when its time is known
                    var tomorrowFajr: Date = fajrTime
                    // With no stored next Fajr, or text that does not parse, the target stays at
                    // today's Fajr hour and minute on today's date.
                    if (!nextFajrTime.isNullOrEmpty()) {
                        val timeText = normalizeDigits(nextFajrTime.toString())
                        var parsedNextFajr: Date? = null
                        if (matchesTimeFormat(
                                timeText,
                                getAppSettings().prefs().timeFormat() == TimeFormat.HOUR_24
                            )
                        ) {
                            try {
                                parsedNextFajr = timeFormatter.parse(timeText)
                            } catch (e: ParseException) {
                                reportException("prayerNameParseException", Exception("PrayerTimeFragment ParseException updatePrayersData NextFajr"))
                                parsedNextFajr = null // Ensure invalid parses don't affect the result
                            }
                        }

                        if (parsedNextFajr != null) {
                            val cal = Calendar.getInstance()
                            // The date is always today plus one day, with only the hour and minute
                            // taken from the parsed text and no seconds.
                            cal.add(Calendar.DAY_OF_YEAR, 1)
                            cal.set(Calendar.SECOND, 0)
                            cal.set(Calendar.MILLISECOND, 0)
                            tomorrowFajr = cal.time
                            tomorrowFajr.hours = parsedNextFajr.hours
                            tomorrowFajr.minutes = parsedNextFajr.minutes
                        }
                    }

                    nowPrayer = getString(2131886564)
                    val nowPrayerTime = timeFormatter.format(ishaTime)
                    nextPrayer = getString(2131886563)
                    nextPrayerTime = timeFormatter.format(tomorrowFajr)
                    val sunrise = timeFormatter.format(sunriseTime)
                    val sunset = timeFormatter.format(sunsetTime)
                    nextPrayerTimeLong = tomorrowFajr.time
                    caching = 4
                }

                updateNowNextPrayer(
                    nowPrayer,
                    nextPrayer, nextPrayerTime, caching, nextPrayerTimeLong
                )
            } else {
                Log.d("PrayerTimeTag", "updateNamazSehar: NULL ")
            }
        }
    }

    /**
     * A target at or before now shows 00 in all three fields and returns before the running timer
     * is touched. Otherwise the old timer is cancelled and a new one ticks each second; on finish
     * it recomputes the prayer data, which starts the next countdown through updateNowNextPrayer.
     */
    internal fun startCountdown(nextUpdateTime: Long) {
        val timeDiff = nextUpdateTime - System.currentTimeMillis()

        if (timeDiff <= 0L) {
            binding?.let {
                it.tvHour.text = "00"
                it.tvMins.text = "00"
                it.tvSec.text = "00"
            }
            return
        }
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(timeDiff, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 5,025,000 ms left gives 1 hour, 1,425,000 ms remainder for 23 minutes,
                // and 45,000 ms for 45 seconds, shown as 01:23:45.
                val hours = (millisUntilFinished / 3600000)
                val minutes = (millisUntilFinished % 3600000 / 60000)
                val seconds = (millisUntilFinished % 60000 / 1000)

                binding?.tvHour?.text = String.format("%02d", hours)
                binding?.tvMins?.text = String.format("%02d", minutes)
                binding?.tvSec?.text = String.format("%02d", seconds)
            }

            override fun onFinish() {
                updatePrayersData(prayerList, prayerListBackup)
            }
        }.start()
    }

    /**
     * Repeats the date assignments from initContent and is called on resume and when
     * updatePrayersData sees a new day.
     */
    private fun updateDates() {
        binding!!.tvDateGre.text = gregorianDateText()
        binding!!.tvDateHijri.text =
            hijriDateText(getAppSettings().prefs().hijriAdjustment())
    }

    /**
     * Must run before updatePrayersData, since timeFormatter is lateinit. HOUR_12 gives hh:mm a,
     * HOUR_12_NS gives hh:mm, and any other value, HOUR_24 included, gives HH:mm. Locale.US keeps
     * ASCII digits and English AM/PM markers, the form normalizeDigits produces and
     * matchesTimeFormat expects.
     */
    internal fun updateTimeFormatter() {
    val timeFormat = getAppSettings().prefs().timeFormat()
        timePattern = when (timeFormat) {
            TimeFormat.HOUR_12 -> "hh:mm a"
            TimeFormat.HOUR_12_NS -> "hh:mm"
            else -> "HH:mm"
        }
        timeFormatter = SimpleDateFormat(timePattern, Locale.US)
    }

    private fun updateNowNextPrayer(
        nowPrayer: String,
        nextPrayer: String,
        nextPrayerTime: String,
        index: Int,
        nextPrayerLong: Long
    ) {
        // Does nothing when the fragment is not added; writing index to currentPrayerIndex at the
        // end triggers the row-highlight observer.
        if (!isAdded) return
        binding?.let {
            it.tvPryaerNow.text = "${getString(2131886274)} $nowPrayer"
            // The countdown restarts only when the label's text, with "Next" removed and trimmed,
            // differs from nextPrayer. Otherwise a running timer is left alone.
            if (binding!!.tvNextPrayerName.text.toString()
                    .replace("Next", "", false).trim() != nextPrayer
            ) {
                Log.d("PrayerTimeTag", "updateNowNextPrayer: Inside PrayerTimer ")
                startCountdown(nextPrayerLong)
            }
            // This label is what the comparison above reads on the next call.
            binding!!.tvNextPrayerName.text = "${getString(2131886567)} $nextPrayer:"

            binding!!.tvPrayerTime.text = nextPrayerTime
            getPrayerViewModel().currentPrayerIndex.value = index
        }
    }

    /**
     * Flips the stored flag for one of the five prayers and passes the new state to
     * setPrayerAlarm. Indexes 0 to 4 map to the five keys; any other index returns false and
     * stores nothing. A missing key reads as false, so the first toggle turns the alarm on.
     * setPrayerAlarm gets index plus one, 1 to 5. The returned value is read back after apply,
     * which updates the in-memory preferences at once.
     */
    override fun toggleAlarmForPrayer(index: Int): Boolean {
        val prayerKey = when (index) {
            0 -> "alarm_prayer_fajr"     // Fajr
            1 -> "alarm_prayer_dhuhr"    // Dhuhr
            2 -> "alarm_prayer_asr"      // Asr
            3 -> "alarm_prayer_maghrib"  // Maghrib
            4 -> "alarm_prayer_isha"     // Isha
            else -> return false
        }

        val prefs = getAppSettings().prefs()
        val isAlarmOn = !getAppSettings().prefs().sharedPreferences.getBoolean(prayerKey, false)
        val editor = prefs.sharedPreferences.edit()
        editor.putBoolean(prayerKey, isAlarmOn)
        editor.apply()
        prayerTimeCalculator.value.setPrayerAlarm(requireContext(), prefs, index + 1, isAlarmOn)
        return getAppSettings().prefs().sharedPreferences.getBoolean(prayerKey, false)
    }

    /**
     * Checks text already passed through normalizeDigits, and the whole string must match. In
     * 24-hour mode the hour is 0 to 23 with an optional leading zero and the minutes two digits,
     * so 7:05 and 23:59 match but 24:00 does not. In 12-hour mode the hour is 1 to 12, then
     * minutes, an optional single space and AM or PM in any case, so 07:05 pm matches while 00:30
     * AM and 07:05 do not.
     */
    internal fun matchesTimeFormat(time: String, is24Hour: Boolean): Boolean {
        return (if (is24Hour) Regex("^([01]?\\d|2[0-3]):[0-5]\\d$")
        else Regex("(?i)^(0?[1-9]|1[0-2]):[0-5]\\d ?(AM|PM)$")).matches(time)
    }

    // Converts Arabic-Indic digits and Arabic AM/PM markers to ASCII and strips direction marks
    internal fun normalizeDigits(text: String): String {
        // Two ten-digit ranges, U+0660 to U+0669 and U+06F0 to U+06F9, each map to 0 to 9, and
        // every other character passes through unchanged.
        val digitMap = mapOf(
            '\u0660' to '0',
            '\u0661' to '1',
            '\u0662' to '2',
            '\u0663' to '3',
            '\u0664' to '4',
            '\u0665' to '5',
            '\u0666' to '6',
            '\u0667' to '7',
            '\u0668' to '8',
            '\u0669' to '9',
            '\u06f0' to '0',
            '\u06f1' to '1',
            '\u06f2' to '2',
            '\u06f3' to '3',
            '\u06f4' to '4',
            '\u06f5' to '5',
            '\u06f6' to '6',
            '\u06f7' to '7',
            '\u06f8' to '8',
            '\u06f9' to '9'
        )
        val mapped = text.map { digitMap[it] ?: it }.joinToString("")
        val upperCased = mapped.replace("am", "AM", true).replace("pm", "PM", true)
        // The AM pass runs before the PM pass, and each alternative, including the single-letter
        // one, is replaced wherever it appears in the text.
        val withAm = Regex("(?i)am|\u0635\u0628\u0627\u062d\u064b\u0627|\u0635").replace(upperCased, "AM")
        val withPm = Regex("(?i)pm|\u0645\u0633\u0627\u0621\u064b|\u0645").replace(withAm, "PM")
        // Removes the left-to-right and right-to-left marks and the embedding, override and
        // isolate controls, then trims, so a time string wrapped in such marks still matches
        // matchesTimeFormat.
        return Regex("[\\u200E\\u200F\\u202A-\\u202E\\u2066-\\u2069]").replace(withPm, "").trim()
    }

    /**
     * Logs the prayer_screen analytics event once per initContent run.
     */
    private fun logPrayerScreenOpened() {
    logEvent("prayer_screen")
    }
}
