/*
 * Reacts to LiveData values observed by MainActivity, with caseId fixing at construction which
 * kind of value the instance expects and what it does with it. One branch forwards a product list
 * to the catalog view model. Three branches switch the main content background and status-bar
 * style between a reading look and the home look, each only while one specific navigation
 * destination is shown. The last two carry the app-check token into a session-id request and store
 * the session that comes back. Most branches first check that the activity is still alive, and the
 * token and session branches reset their source LiveData to null after handling a value, which
 * their own null checks then ignore.
 */
package com.easy.quranapp.onetooneclass.presentation

import android.util.Log
import app.billing.products.ProductCatalogViewModel
import com.easy.quranapp.onetooneclass.databinding.ActivityMainBinding
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.UserSessionIDResp
import com.easy.quranapp.onetooneclass.utils.extentions.isActivityAlive
import com.easy.quranapp.onetooneclass.utils.extentions.setLightStatusBar
import utils.DrawableUtils

// Observers used by MainActivity; caseId selects the branch.
class MainActivityObserver(val activity: MainActivity, val caseId: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                // The list is force-unwrapped, so a null emission throws; the cast also requires
                // productCatalogLiveData to currently hold a ProductCatalogViewModel.
                val products = value as List<Nothing>?
                (activity.appManager.productCatalogLiveData.value as ProductCatalogViewModel).categorizeProducts(
                    products!!
                )
            }

            1 -> {
                // Applies only while the current destination is dailyMainLesson, so a visibility
                // change arriving after navigation elsewhere leaves the background untouched;
                // cases 2 and 3 repeat this logic for other destinations.
                val visible = value as Boolean?
                if (visible != null && activity.isActivityAlive) {
                    val navController =
                        activity.navController
                    if (navController != null && navController.currentDestination?.id == R.id.dailyMainLesson) {
                        // True switches to the reading-page colour with a light status bar, while
                        // false restores the home drawable and turns the light status bar off, so
                        // background and status bar change together.
                        if (visible) {
                            (activity.binding as ActivityMainBinding).content.setBackgroundColor(
                                activity.resources.getColor(R.color.quran_reading_pages_bg)
                            )
                            setLightStatusBar(
                                activity,
                                true
                            )
                        } else {
                            (activity.binding as ActivityMainBinding).content.setBackground(
                                DrawableUtils.getDrawable(
                                    activity, R.drawable.home_main_bg_drawable
                                )
                            )
                            setLightStatusBar(
                                activity,
                                false
                            )
                        }
                    }
                }
            }

            2 -> {
                // Same handling as case 1, guarded by the textDecodingQuranAR destination instead.
                val visible = value as Boolean?
                if (visible != null && activity.isActivityAlive) {
                    val navController =
                        activity.navController
                    if (navController != null && navController.currentDestination?.id == R.id.textDecodingQuranAR) {
                        if (visible) {
                            (activity.binding as ActivityMainBinding).content.setBackgroundColor(
                                activity.resources.getColor(R.color.quran_reading_pages_bg)
                            )
                            setLightStatusBar(
                                activity,
                                true
                            )
                        } else {
                            (activity.binding as ActivityMainBinding).content.setBackground(
                                DrawableUtils.getDrawable(
                                    activity, R.drawable.home_main_bg_drawable
                                )
                            )
                            setLightStatusBar(
                                activity,
                                false
                            )
                        }
                    }
                }
            }

            3 -> {
                // Same handling as case 1, guarded by the meaningDecodingQuranAR destination
                // instead.
                val visible = value as Boolean?
                if (visible != null && activity.isActivityAlive) {
                    val navController =
                        activity.navController
                    if (navController != null && navController.currentDestination?.id == R.id.meaningDecodingQuranAR) {
                        if (visible) {
                            (activity.binding as ActivityMainBinding).content.setBackgroundColor(
                                activity.resources.getColor(R.color.quran_reading_pages_bg)
                            )
                            setLightStatusBar(
                                activity,
                                true
                            )
                        } else {
                            (activity.binding as ActivityMainBinding).content.setBackground(
                                DrawableUtils.getDrawable(
                                    activity, R.drawable.home_main_bg_drawable
                                )
                            )
                            setLightStatusBar(
                                activity,
                                false
                            )
                        }
                    }
                }
            }

            4 -> {
                // Null or empty tokens are ignored, as are tokens arriving after the activity is
                // no longer alive.
                val token = value as String?
                if (token != null && token.length != 0 && activity.isActivityAlive) {
                    Log.d(
                        "audioURL",
                        "initViewModels: MainActivity userAppCheckToken = Token = " + token
                    )

                    // A token equal to "neo" is logged but not stored or sent, and appCheckToken
                    // is then left unchanged.
                    if (token != "neo") {
                        // The token is saved before the session request starts. Afterwards
                        // appCheckToken is cleared, so a later observer receives null, which the
                        // null check above skips, instead of the same token again.
                        activity.appManager.sessionStore.saveToken(token)
                        activity.onlineViewModel.getUserSessionID(token, activity.getString(R.string.custom_machine_url))
                        activity.onlineViewModel.appCheckToken.setValue(null)
                    }
                }
            }

            else -> {
                // Handles a session response; a null response or a dead activity changes nothing,
                // and userSessionId is then left as it is.
                val sessionData = value as UserSessionIDResp?
                if (sessionData != null && activity.isActivityAlive) {
                    val sessionId = sessionData.sessionId
                    // Only a non-empty session id is persisted, together with the current
                    // wall-clock time in milliseconds, and isRecentSession is copied from
                    // isRecentlyShown at that moment.
                    if (sessionId != null && sessionId.length != 0) {
                        Log.d(
                            "audioURL",
                            "initViewModels: AudioURL = " + sessionData.success + " = " + sessionData.message + " = " + sessionData.sessionId
                        )

                        activity.appManager.sessionStore.saveSessionId(sessionData.sessionId)
                        activity.appManager.sessionStore.saveSessionTime(System.currentTimeMillis())
                        activity.isRecentSession = activity.isRecentlyShown
                    }
                    // userSessionId is cleared whether or not the id was usable, so an empty id is
                    // consumed without being saved and is not handled twice.
                    activity.onlineViewModel.userSessionId.setValue(null)
                }
            }
        }
    }
}
