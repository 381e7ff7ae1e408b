/*
 * Routes values from the prayer-time screen's observers and fetch callbacks to the matching
 * fragment update, choosing the branch by the integer type fixed at construction and casting the
 * untyped payload to what that branch expects. Most branches read and rewrite state held on
 * PrayerTimeFragment: prayerList (a full seven-entry day), prayerListBackup (the five entries the
 * adapter shows), lastHighlightedIndex and isCountdownRunning. Fetch results refill both lists and
 * then submit the five-entry copy, and highlight updates only change which backup entry has
 * isPrayerNow set. Location, address, permission and loading values update preferences, view-model
 * flags or views directly.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import android.location.Location
import android.os.Build
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import com.landavo.sonicopt.enums.TimeFormat
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.viewmodel.hasNotificationPermission
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prayer.PrayerTimeModel
import remote.PrayerItemList
import java.text.ParseException
import java.util.Calendar

/**
 * Implements (Any?) -> Unit so one instance per type can be handed to any caller expecting a plain
 * function; each branch casts p1 to its own payload type, so passing the wrong kind of value for a
 * type fails at the cast.
 */
class PrayerTimeCallback(val fragment: PrayerTimeFragment,val type: Int) : (Any?) -> Unit {

	override fun invoke(p1: Any?) {
		when(type){

			0 -> {
				// Null, -1 and 10 leave the current highlight untouched.
				val prayerIndex = p1 as Int?
				if (prayerIndex != null) {
					if (prayerIndex != -1) {
						if (prayerIndex != 10) {
							if (isFragmentStarted(fragment)) {
								// A highlight is applied only when both lists have their full
								// shapes, five shown entries and seven source entries, so
								// prayerIndex addresses a row that exists.
								if (!fragment.prayerListBackup.isNullOrEmpty() && fragment.prayerListBackup!!.size == 5) {
									if (!fragment.prayerList.isNullOrEmpty() && fragment.prayerList!!.size == 7) {
										if (!fragment.prayerRecyclerView.isComputingLayout) {
											// Skips while the list is scrolling or while a submit
											// started by a fetch handler has not yet committed;
											// isCountdownRunning stays true until that commit
											// callback runs.
											if (fragment.prayerRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && !fragment.isCountdownRunning) {
												// Re-highlighting the same index would only repeat
												// the same submit, so it is skipped.
												if (fragment.lastHighlightedIndex != prayerIndex) {
													fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
														fragment.prayerListBackup?.let { backup ->
															for (i in backup.indices) {
																// The flags are set on the same model objects the
																// adapter already holds, so the commit callback
																// rebinds every row with notifyItemRangeChanged
																// instead of relying on the diff alone.
																backup[i].isPrayerNow = (i == prayerIndex)
															}
															fragment.lastHighlightedIndex = prayerIndex
															// A fresh ArrayList is passed because ListAdapter
															// ignores a submit of the list instance it already
															// has.
															fragment.prayerAdapter?.submitList(ArrayList(backup)) {
																fragment.prayerRecyclerView.adapter?.notifyItemRangeChanged(0, backup.size)
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}

			1 -> {
				// A null location skips to the placeholder branch below; otherwise both
				// coordinates are stored as strings under separate keys before being read back.
				val location = p1 as Location?
				location?.let {
					fragment.appSettings.preferences.sharedPreferences.edit()
						.putString("current_latitude", location.latitude.toString()).apply()
					val editor = fragment.appSettings.preferences.sharedPreferences.edit()
					editor.putString("current_longitude", location.longitude.toString())
					editor.apply()

					// A coordinate of exactly 0.0 is treated as unset, so no fetch runs for it.
					if (fragment.appSettings.preferences.getCurrentLatitude() != 0.0 && fragment.appSettings.preferences
							.getCurrentLongitude() != 0.0
					) {
						Log.d("PrayerTimeTag", "setupPrayerTime: Location ")
						// Ensure fragment is attached before loading new location
						fragment.activity?.applicationContext?.let {
							fragment.fetchPrayerTimes()
							fragment.fetchTomorrowPrayerTimes()
						}
					}
				} ?: run {
					// With no location, the label shows the location string followed by a dash
					// placeholder.
					fragment.viewBinding!!.locationText.text = getStringOrEmpty(
						fragment.activity, R.string.location
					) + ": ----"
				}
			}

			2 -> {
				// Only a true value acts; false or null does nothing, including leaving
				// notificationPermissionRequired unchanged.
				val isEnabled = p1 as Boolean?
				if (isEnabled == true) {
					val activity = fragment.activity
					if (activity != null && activity.hasNotificationPermission()) {
						fragment.alarmManager?.let { manager ->
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !manager.canScheduleExactAlarms()) {
								fragment.requestExactAlarmPermission()
							}
						}
					} else {
						fragment.requestNotificationPermission()
					}

					// The flag is cleared after either request path, so the same prompt is not
					// raised again for this value.
					fragment.prayerViewModel.notificationPermissionRequired.value = false
				}
			}

			3 -> {
				// A non-null address is shown, persisted under current_address and pushed to
				// currentAddress; null shows the placeholder label and changes nothing stored.
				val displayText = p1 as String?
				if (displayText != null) {
					fragment.viewBinding!!.locationText.text = displayText

					// Save address to app settings
					val editor = fragment.appSettings.preferences.sharedPreferences.edit()
					editor.putString("current_address", displayText)
					editor.apply()
					// Update LiveData with final address
					fragment.prayerViewModel.currentAddress.value = displayText
				} else {
					// No address available
					fragment.viewBinding!!.locationText.text = getStringOrEmpty(
						fragment.activity, R.string.location
					) + ": ----"
				}
			}

			4 -> {
				// Progress bar and refresh button are always opposite: refresh is disabled while
				// loading is shown.
				val isVisible = p1 as Boolean
				if (isVisible) {
					fragment.viewBinding!!.progressBar.visibility = View.VISIBLE
					fragment.viewBinding!!.refreshButton.isEnabled = false
				} else {
					fragment.viewBinding!!.refreshButton.isEnabled = true
					fragment.viewBinding!!.progressBar.visibility = View.GONE
				}
			}

			5 -> {
				val list = p1 as ArrayList<PrayerTimeModel>?
				if (list?.size == 7) {  // Validate list for exactly 7 items
					if (isFragmentStarted(fragment)) {
						fragment.viewBinding!!.loadingView.visibility = View.GONE

						// Refreshes the fragment's time formatter before the new lists are stored
						// and shown.
						fragment.updateTimeFormatter()

						// Existing list instances are cleared and refilled rather than replaced,
						// so any holder of the old reference sees the new entries.
						if (fragment.prayerList == null) {
							fragment.prayerList = ArrayList(list)
						} else {
							fragment.prayerList!!.clear()
							fragment.prayerList?.addAll(list)
						}

						if (fragment.prayerListBackup == null) {
							fragment.prayerListBackup = ArrayList(list)
						} else {
							fragment.prayerListBackup!!.clear()
							fragment.prayerListBackup?.addAll(list)
						}

						// Trims seven entries to five. With source indices 0 to 6, removing index
						// 1 leaves 0,2,3,4,5,6, and then removing index 3 drops source 4, leaving
						// 0,2,3,5,6.
						if ((fragment.prayerListBackup?.size ?: 0) > 1) fragment.prayerListBackup?.removeAt(1)
						if ((fragment.prayerListBackup?.size ?: 0) > 3) fragment.prayerListBackup?.removeAt(3)

						// Carries the previous highlight onto the freshly built models, since new
						// items arrive with isPrayerNow unset.
						if (fragment.lastHighlightedIndex in 0..4) {
							fragment.prayerListBackup?.forEachIndexed { index, model ->
								model.isPrayerNow = (index == fragment.lastHighlightedIndex)
							}
						}

						if (!fragment.prayerListBackup.isNullOrEmpty() && fragment.prayerListBackup?.size == 5 && !fragment.prayerList.isNullOrEmpty() && fragment.prayerList?.size == 7) {
							if (!fragment.prayerRecyclerView.isComputingLayout && fragment.prayerRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
								fragment.prayerListBackup?.let { backup ->
									fragment.isCountdownRunning = true
									fragment.prayerAdapter?.submitList(ArrayList(backup)) {
										fragment.isCountdownRunning = false
									}
								}
							}
						}
					}
				}
			}

			6 -> {
				// Tomorrow's day list; its first entry is the next Fajr.
				val prayerTime = (p1 as List<PrayerTimeModel>?)?.firstOrNull()
				// Uses the first entry of tomorrow's list as the next Fajr time.
				if (prayerTime != null) {
					if (fragment.isAdded) {
						fragment.nextFajrTime = prayerTime.prayerTime
						// An empty or null time string stops here, after nextFajrTime has already
						// been overwritten.
						if ((fragment.nextFajrTime?.length ?: 0) > 0) {
							// Proceeds only when the label currently names Fajr as the next
							// prayer, matched against the exact "<prayer_next> <fajr>:" text.
							if (fragment.viewBinding!!.nextPrayerName.text.toString() == "${fragment.getString(R.string.prayer_next)} ${fragment.resources.getString(R.string.fajr)}:") {
								// Digits are normalized first, then the text must match the 12- or
								// 24-hour pattern from settings, or no parse is attempted.
								val new_fajr = fragment.normalizeDigits(fragment.nextFajrTime.toString())
								val isValidTime = fragment.matchesTimeFormat(
									new_fajr,
									fragment.appSettings.preferences.getTimeFormat() == TimeFormat.HOUR_24
								)
								val parsed = if (isValidTime) try {
									fragment.timeFormatter.parse(
										new_fajr,
									)
								} catch (e: ParseException) {
									// A parse failure is logged and leaves the countdown and
									// labels unchanged.
									AnalyticsLogger.logError(
										"prayerNameParseException",
										Exception("PrayerTimeFragment ParseException updatePrayersData NextFajr")
									)
									null
								} else null

								parsed?.let {
									// Extract hours and minutes from parsed time
									val now = Calendar.getInstance()
									// Tomorrow's date with the parsed hour and minute, in local
									// time. Seconds and milliseconds are zero: at 22:15:30
									// with Fajr 05:12 the target is 05:12:00 the next day.
									now.add(Calendar.DAY_OF_YEAR, 1)
									now.set(Calendar.SECOND, 0)
									now.set(Calendar.MILLISECOND, 0)
									val scheduleTime = now.time
									// Date.setHours and setMinutes work in the device's local time
									// zone, on top of tomorrow's date set above.
									scheduleTime.setHours(
										it.hours
									)
									scheduleTime.setMinutes(
										it.minutes
									)
									// startCountdown receives epoch milliseconds.
									fragment.startCountdown(
										scheduleTime.time
									)
									fragment.viewBinding!!.nextPrayerLabel.text = "${
										fragment.getString(
											R.string.next
										)
									} ${
										fragment.resources.getString(R.string.fajr_label)
									}:"
									fragment.viewBinding!!.nextPrayerTime.text = fragment.nextFajrTime
								}
							}
						}
					}
				}
			}

			7 -> {
				val boolean = p1 as Boolean?
				if (boolean == true) {
					if (fragment.isAdded) {
						// The request flag is reset before the check, so a refresh skipped here
						// for incomplete lists or a pending submit is not retried by this value.
						fragment.prayerViewModel.refreshRequested.value = false
						if (!fragment.prayerList.isNullOrEmpty() && fragment.prayerList?.size == 7 && !fragment.prayerListBackup.isNullOrEmpty() && fragment.prayerListBackup?.size == 5 && !fragment.isCountdownRunning) {
							fragment.updatePrayersData(fragment.prayerListBackup, fragment.prayerList)
						}
					}
				}
			}

			8 -> {
				val address = p1 as String?
				if (fragment.isAdded) {

					if (!address.isNullOrEmpty()) {
						// An empty or null address leaves the current label as it is; nothing is
						// persisted here.
						fragment.viewBinding!!.locationText.text = address
					}
				}
			}

			9 -> {
				val isLoadPrayer = p1 as Boolean
				// Fetches today's and tomorrow's times only when stored coordinates are non-zero.
				if (isLoadPrayer) {
					if (fragment.appSettings.preferences.getCurrentLatitude() != 0.0 && fragment.appSettings.preferences
							.getCurrentLongitude() != 0.0
					) {
						fragment.fetchPrayerTimes()
						fragment.fetchTomorrowPrayerTimes()
					}
				}
			}

			10 -> {
				val isEnabledNoti = p1 as Boolean?
				if (isEnabledNoti == true) {

					val context = fragment.context
					// Same flow as type 2, but it checks the fragment's context instead of its
					// activity.
					if (context != null && context.hasNotificationPermission()) {
						fragment.alarmManager?.let { manager ->
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !manager.canScheduleExactAlarms()) {
								fragment.requestExactAlarmPermission()
							}
						}
					} else {
						fragment.requestNotificationPermission()
					}

					fragment.prayerViewModel.notificationPermissionRequired.value = false
				}
			}

			11 -> {
				val r = p1 as Result<PrayerItemList>
				val response = r.isSuccess
				if (response) {
					// A successful fetch is unwrapped and only a seven-entry result is published
					// to tomorrowPrayerTimes.
					val success = r.getOrNull() as PrayerItemList
					if (isFragmentStarted(fragment)) {
						// Only the first of the seven entries is read, as the next Fajr time.
						if (success.prayers.isNotEmpty() && success.prayers.size == 7) {
							fragment.prayerViewModel.tomorrowPrayerTimes.value = success.prayers.map {
								// Each entry keeps only name and time; the remaining fields are
								// fixed values.
								PrayerTimeModel(0, it.name, it.time, false, false)
							}
						}
					}
				}


				// Failures are logged only while the fragment is started; nothing on screen
				// changes.
				r.exceptionOrNull()?.let {
					if (isFragmentStarted(fragment)) {
						Log.e("PrayerTimeTag", "Error fetching daily prayer times", it)
					}
				}
			}

			12 -> {
				val r = p1 as Result<PrayerItemList>
				val response = r.isSuccess
				if (response) {

					val success = r.getOrNull() as PrayerItemList
					if (isFragmentStarted(fragment)) {
						val prayersList = success.prayers
						if (prayersList.isNotEmpty() && prayersList.size == 7) {
							// The icon is taken by position from prayerIconIds, falling back to
							// the sun drawable when the array is null or shorter than seven.
							val mappedList = prayersList.mapIndexed { index, item ->
								PrayerTimeModel().apply {
									name = item.name
									time = item.time
									iconRes = fragment.prayerIconIds?.getOrNull(index) ?: R.drawable.sun
								}
							}

							if (fragment.prayerList == null) {
								fragment.prayerList = ArrayList(mappedList)
							} else {
								fragment.prayerList?.clear()
								fragment.prayerList?.addAll(mappedList)
							}

							if (fragment.prayerListBackup == null) {
								fragment.prayerListBackup = ArrayList(mappedList)
							} else {
								fragment.prayerListBackup?.clear()
								fragment.prayerListBackup?.addAll(mappedList)
							}

							// Same seven-to-five trim as in type 5.
							if ((fragment.prayerListBackup?.size ?: 0) > 1) fragment.prayerListBackup?.removeAt(1)
							if ((fragment.prayerListBackup?.size ?: 0) > 3) fragment.prayerListBackup?.removeAt(3)

							if (fragment.lastHighlightedIndex in 0..4) {
								fragment.prayerListBackup?.forEachIndexed { index, model ->
									model.isPrayerNow = (index == fragment.lastHighlightedIndex)
								}
							}

							// Unlike type 5, this submit does not depend on isCountdownRunning; it
							// only needs idle scrolling and no layout in progress.
							if (!fragment.prayerListBackup.isNullOrEmpty() && fragment.prayerListBackup?.size == 5 && !fragment.prayerList.isNullOrEmpty() && fragment.prayerList?.size == 7) {
								if (!fragment.prayerRecyclerView.isComputingLayout) {
									if (fragment.prayerRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
										fragment.prayerListBackup?.let { backup ->
											fragment.isCountdownRunning = true
											fragment.prayerAdapter?.submitList(ArrayList(backup)) {
												fragment.isCountdownRunning = false
											}
										}
									}
								}
							}
						}

						// Hide loading indicator
						fragment.viewBinding?.loadingView?.visibility = View.GONE
					}
				}


				r.exceptionOrNull()?.let {
					if (isFragmentStarted(fragment)) {
						Log.e("PrayerTimeTag", "Error fetching daily prayer times", it)
					}
				}
			}

			else -> {
				// Every type not listed above handles a daily prayer fetch result exactly as type
				// 12 does.
				val r = p1 as Result<PrayerItemList>
				val response = r.isSuccess
				if (response) {

					val success = r.getOrNull() as PrayerItemList
					if (isFragmentStarted(fragment)) {
						val prayersList = success.prayers
						if (prayersList.isNotEmpty() && prayersList.size == 7) {
							val mappedList = prayersList.mapIndexed { index, item ->
								PrayerTimeModel().apply {
									name = item.name
									time = item.time
									iconRes = fragment.prayerIconIds?.getOrNull(index) ?: R.drawable.sun
								}
							}

							if (fragment.prayerList == null) {
								fragment.prayerList = ArrayList(mappedList)
							} else {
								fragment.prayerList?.clear()
								fragment.prayerList?.addAll(mappedList)
							}

							if (fragment.prayerListBackup == null) {
								fragment.prayerListBackup = ArrayList(mappedList)
							} else {
								fragment.prayerListBackup?.clear()
								fragment.prayerListBackup?.addAll(mappedList)
							}

							// Same seven-to-five trim as in type 5.
							if ((fragment.prayerListBackup?.size ?: 0) > 1) fragment.prayerListBackup?.removeAt(1)
							if ((fragment.prayerListBackup?.size ?: 0) > 3) fragment.prayerListBackup?.removeAt(3)

							if (fragment.lastHighlightedIndex in 0..4) {
								fragment.prayerListBackup?.forEachIndexed { index, model ->
									model.isPrayerNow = (index == fragment.lastHighlightedIndex)
								}
							}

							if (!fragment.prayerListBackup.isNullOrEmpty() && fragment.prayerListBackup?.size == 5 && !fragment.prayerList.isNullOrEmpty() && fragment.prayerList?.size == 7) {
								if (!fragment.prayerRecyclerView.isComputingLayout) {
									if (fragment.prayerRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
										fragment.prayerListBackup?.let { backup ->
											fragment.isCountdownRunning = true
											fragment.prayerAdapter?.submitList(ArrayList(backup)) {
												fragment.isCountdownRunning = false
											}
										}
									}
								}
							}
						}

						// Hide loading indicator
						fragment.viewBinding?.loadingView?.visibility = View.GONE
					}
				}


				// Logged under the same message and tag as type 12.
				r.exceptionOrNull()?.let {
					if (isFragmentStarted(fragment)) {
						Log.e("PrayerTimeTag", "Error fetching daily prayer times", it)
					}
				}
			}
		}
	}
}
