/*
 * Hosts the startup navigation graph behind the system splash screen and later hands off to
 * MainActivity. The splash is installed in onPreCreate, before initViews builds the graph.
 * initViews reads first_time_entrance to choose the start destination, then registers a
 * destination listener and an observer on the analytics tracker's updates, sets up FCM and turns
 * the premium-dialog flag on. A launching intent that carries stopPrayerService=true also stops
 * PrayerAlarmService.
 */
package com.easy.quranapp.onetooneclass.presentation.startup

import actions.CallbackAction
import app.base.BaseBindingActivity
import android.content.Intent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.firebase.fcm.setupFCM
import com.easy.quranapp.onetooneclass.databinding.ActivityStartupBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.managers.services.PrayerAlarmService
import com.easy.quranapp.onetooneclass.presentation.PageNavigationAction
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.ComponentFactory
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.ObserverFunctionAdapter
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenResumedActivity

class StartupActivity :
    BaseBindingActivity<ActivityStartupBinding>(ActivityStartupBinding::inflate) {

    /**
     * Set in initViews from the NavHostFragment and null before that, so every use goes through
     * the safe-call operator.
     */
    var navController: NavHostController? = null

    val introDrawables = listOf(2131165752, 2131165749, 2131165751, 2131165750)
    val slideDrawables = listOf(2131166130, 2131166131, 2131166132, 2131166133, 2131166134)

    override fun onPreCreate() {
        installSplashScreen()
    }
    /**
     * Resolved on first access and cast to DIComponent at each use, so a value of any other type
     * fails with ClassCastException.
     */
    val managersLazy = lazy(ComponentFactory(22))

    override fun initViews() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.fragmentHost.id) as NavHostFragment
        navController = navHostFragment.navController as NavHostController

        val navGraph = navController?.navInflater?.inflate(R.navigation.startup_navigation)

        // The default of true applies when the key was never written, so a fresh install opens
        // settingsLangFragment and a stored false opens startupFragment.
        val firstTime = (managersLazy.value as DIComponent).getDataStore().preferences.getBoolean("first_time_entrance", true)
        if (firstTime) {
            navGraph?.setStartDestination(R.id.settingsLangFragment)
        } else {
            navGraph?.setStartDestination(R.id.startupFragment)
        }
        // The start destination has to be chosen before setGraph, because the graph is applied
        // with whatever start it holds at that moment; the !! throws if inflation gave null.
        navController?.setGraph(navGraph!!,null)

        navController?.addOnDestinationChangedListener(PageNavigationAction(this, 1))
        (managersLazy.value as DIComponent).getAnalyticsTracker().updates.observe(this, ObserverFunctionAdapter(11, CallbackAction(this, 8)))
        setupFCM(packageName)

        // FOR INIT - TURN ON APP PREM POPUP
        val prefs = (managersLazy.value as DIComponent).getBookmarkRepository()
        // This runs on every creation of the activity, so app_premium_dialog_show is forced back
        // to true on each launch; apply writes asynchronously.
        val editor = prefs.prefs.edit()
        editor.putBoolean("app_premium_dialog_show",true)
        editor.apply()

        launchWhenResumedActivity(ComponentFactory(23))
        // getBooleanExtra defaults to false, so a plain launch leaves the service running.
        if (intent != null && intent.extras != null && intent.getBooleanExtra("stopPrayerService", false)) {
            stopService(Intent(this, PrayerAlarmService::class.java))
        }
    }
    /**
     * Calling finish() right after startActivity drops this activity, so Back from MainActivity
     * does not return to the startup flow.
     */
    fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    companion object {
        @JvmField
        var startIndex = 0
    }
}
