/*
 * Computes prayer times for the current date with a caller-chosen Asr method, running the
 * calculation on the IO dispatcher. The resulting PrayerItemList, or any Exception raised while
 * computing it, is wrapped in a Result. That Result is passed to the callback on the Main
 * dispatcher.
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
import java.util.Calendar
import java.util.Date

/**
 * Returns the Job of a coroutine launched in a new CoroutineScope that is tied to no other scope,
 * so the caller must keep that Job to cancel it.
 */
fun fetchTodayPrayerTimes(
    promptAstroManager: PrayerTimeManager,
    latitude: Double,
    longitude: Double,
    highLatitudeAdjustment: HighLatitudeAdjustment,
    asrJuristicMethod: AsrJuristicMethod,
    prayerTimeConvention: PrayerTimeConvention,
    timeFormat: TimeFormat,
    prayerManualCorrection: PrayerManualCorrection,
    prayerCustomAngle: PrayerCustomAngle,
    callback: (Result<PrayerItemList>) -> Unit
) = CoroutineScope(Dispatchers.IO).launch {
    try {
        // The current time is read when the coroutine starts on an IO thread, not at the moment
        // the function is called.
        val today = Date()
        val calendar = Calendar.getInstance().apply { time = today }

        val prayerTimes = promptAstroManager.calculatePrayerTimes(
            latitude,
            longitude,
            calendar.time,
            highLatitudeAdjustment,
            asrJuristicMethod,
            prayerTimeConvention,
            timeFormat,
            prayerManualCorrection,
            prayerCustomAngle
        )
        withContext(Dispatchers.Main) {
            callback(Result.success(prayerTimes))
        }
    } catch (e: Exception) {
        // The callback gets Result.failure on the main thread, so callers handle both outcomes in
        // one place.
        withContext(Dispatchers.Main) {
            callback(Result.failure(e))
        }
    }
}
