/*
 * Computes today's fasting times by calculating prayer times for the current instant with Asr
 * fixed to HANAFI. The result is then turned into a single RamadanDay through the manager's
 * toFastingDay. The work runs on the IO dispatcher. Either the day or a caught Exception reaches
 * the callback on the Main dispatcher as a Result.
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
import models.PrayerManualCorrection
import models.RamadanDay
import java.util.Calendar
import java.util.Date

fun fetchTodayFastingTimes(
    promptAstroManager: PrayerTimeManager,
    latitude: Double,
    longitude: Double,
    highLatitudeAdjustment: HighLatitudeAdjustment,
    prayerTimeConvention: PrayerTimeConvention,
    timeFormat: TimeFormat,
    prayerManualCorrection: PrayerManualCorrection,
    prayerCustomAngle: PrayerCustomAngle,
    callback: (Result<RamadanDay>) -> Unit
) = CoroutineScope(Dispatchers.IO).launch {
    try {
        val today = Date()
        // The Calendar is set from today and read back with no field changed, so calendar.time
        // below is the same instant as today.
        val calendar = Calendar.getInstance().apply { time = today }

        val prayerTimes = promptAstroManager.calculatePrayerTimes(
            latitude,
            longitude,
            calendar.time,
            highLatitudeAdjustment,
            AsrJuristicMethod.HANAFI,
            prayerTimeConvention,
            timeFormat,
            prayerManualCorrection,
            prayerCustomAngle
        )
        // Running with promptAstroManager as receiver lets toFastingDay resolve against the
        // manager.
        val fastingTimes = promptAstroManager.run {
            prayerTimes.toFastingDay()
        }
        withContext(Dispatchers.Main) {
            callback(Result.success(fastingTimes))
        }
    } catch (e: Exception) {
        // A failure in either the calculation or the conversion is reported here as
        // Result.failure.
        withContext(Dispatchers.Main) {
            callback(Result.failure(e))
        }
    }
}
