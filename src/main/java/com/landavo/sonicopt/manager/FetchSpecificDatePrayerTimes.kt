/*
 * Computes prayer times for one caller-given date on the IO dispatcher and reports them through a
 * callback on the Main dispatcher. Every input, including the Asr method, is passed straight to
 * calculatePrayerTimes. The returned PrayerItemList is wrapped in Result.success, and any
 * Exception is wrapped in Result.failure.
 */
package com.landavo.sonicopt.manager

import com.landavo.sonicopt.enums.AsrJuristicMethod
import com.landavo.sonicopt.enums.HighLatitudeAdjustment
import com.landavo.sonicopt.enums.PrayerTimeConvention
import com.landavo.sonicopt.enums.TimeFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.PrayerCustomAngle
import models.PrayerItemList
import models.PrayerManualCorrection
import java.util.Date

fun fetchSpecificDatePrayerTimes(
    promptAstroManager: PrayerTimeManager,
    latitude: Double,
    longitude: Double,
    date: Date,
    highLatitudeAdjustment: HighLatitudeAdjustment,
    asrJuristicMethod: AsrJuristicMethod,
    prayerTimeConvention: PrayerTimeConvention,
    timeFormat: TimeFormat,
    prayerManualCorrection: PrayerManualCorrection,
    prayerCustomAngle: PrayerCustomAngle,
    callback: (Result<PrayerItemList>) -> Unit
) = CoroutineScope(Dispatchers.IO).launch {
    // The try covers both the calculation and the success delivery below.
    try {
        val prayerTimes = promptAstroManager.calculatePrayerTimes(
            latitude,
            longitude,
            date,
            highLatitudeAdjustment,
            asrJuristicMethod,
            prayerTimeConvention,
            timeFormat,
            prayerManualCorrection,
            prayerCustomAngle
        )
        // Switching to Main runs the callback on the main thread, so callers can update UI state
        // directly. This needs a Main dispatcher to be available.
        withContext(Dispatchers.Main) {
            callback(Result.success(prayerTimes))
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            callback(Result.failure(e))
        }
    }
}
