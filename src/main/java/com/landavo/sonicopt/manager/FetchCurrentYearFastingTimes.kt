/*
 * Computes fasting times for a whole year on the IO dispatcher and reports them to a callback on
 * the Main dispatcher. The year is calculated with Asr fixed to HANAFI. Each inner element of the
 * nested result is then converted with toFastingDay, keeping the outer and inner order and sizes.
 * A success or any caught Exception reaches the callback wrapped in a Result.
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

/**
 * Each call launches in a fresh CoroutineScope and returns its Job, so only that Job can cancel
 * the work.
 */
fun fetchCurrentYearFastingTimes(
    promptAstroManager: PrayerTimeManager,
    latitude: Double,
    longitude: Double,
    highLatitudeAdjustment: HighLatitudeAdjustment,
    prayerTimeConvention: PrayerTimeConvention,
    timeFormat: TimeFormat,
    prayerManualCorrection: PrayerManualCorrection,
    prayerCustomAngle: PrayerCustomAngle,
    callback: (Result<List<List<RamadanDay>>>) -> Unit
) = CoroutineScope(Dispatchers.IO).launch {
    try {
        val allYearData = promptAstroManager.calculateYearFastingTimes(
            latitude,
            longitude,
            highLatitudeAdjustment,
            AsrJuristicMethod.HANAFI,
            prayerTimeConvention,
            timeFormat,
            prayerManualCorrection,
            prayerCustomAngle
        )

        val fastingYearData = allYearData.map { monthList ->
            monthList.map { dayList ->
                promptAstroManager.run {
                    // run makes promptAstroManager the receiver, so toFastingDay is resolved
                    // against the manager for each element.
                    dayList.toFastingDay()
                }
            }
        }
        withContext(Dispatchers.Main) {
            callback(Result.success(fastingYearData))
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            callback(Result.failure(e))
        }
    }
}
