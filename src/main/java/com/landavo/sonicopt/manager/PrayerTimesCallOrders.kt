/*
 * Lets callers pass the three prayer settings in other orders. Each function here only reorders
 * its arguments and calls the overload that takes highLatitude, asrMethod, then convention. The
 * coordinates, day, format, correction, angle and callback pass through unchanged. The three
 * settings have distinct enum types, so Kotlin picks the target overload by parameter types and
 * these forwarders never resolve to themselves.
 */
package com.landavo.sonicopt.manager

import com.landavo.sonicopt.enums.AsrJuristicMethod
import com.landavo.sonicopt.enums.HighLatitudeAdjustment
import com.landavo.sonicopt.enums.PrayerTimeConvention
import com.landavo.sonicopt.enums.TimeFormat
import models.PrayerCustomAngle
import models.PrayerItemList
import models.PrayerManualCorrection
import java.util.Date

// The same fetches for callers that pass the three settings in another order.

fun fetchTodayPrayerTimes(
    manager: PrayerTimeManager,
    lat: Double,
    lng: Double,
    convention: PrayerTimeConvention,
    asrMethod: AsrJuristicMethod,
    highLatitude: HighLatitudeAdjustment,
    format: TimeFormat,
    correction: PrayerManualCorrection,
    angle: PrayerCustomAngle,
    onResult: (Result<PrayerItemList>) -> Unit
) = fetchTodayPrayerTimes(manager, lat, lng, highLatitude, asrMethod, convention, format, correction, angle, onResult)

/**
 * Takes the order convention, asrMethod, highLatitude for a given day; convention and highLatitude
 * swap places, and asrMethod keeps its slot.
 */
fun fetchSpecificDatePrayerTimes(
    manager: PrayerTimeManager,
    lat: Double,
    lng: Double,
    day: Date,
    convention: PrayerTimeConvention,
    asrMethod: AsrJuristicMethod,
    highLatitude: HighLatitudeAdjustment,
    format: TimeFormat,
    correction: PrayerManualCorrection,
    angle: PrayerCustomAngle,
    onResult: (Result<PrayerItemList>) -> Unit
) = fetchSpecificDatePrayerTimes(manager, lat, lng, day, highLatitude, asrMethod, convention, format, correction, angle, onResult)

/**
 * Takes the order asrMethod, highLatitude, convention; asrMethod and highLatitude swap places, and
 * convention keeps its slot.
 */
fun fetchSpecificDatePrayerTimes(
    manager: PrayerTimeManager,
    lat: Double,
    lng: Double,
    day: Date,
    asrMethod: AsrJuristicMethod,
    highLatitude: HighLatitudeAdjustment,
    convention: PrayerTimeConvention,
    format: TimeFormat,
    correction: PrayerManualCorrection,
    angle: PrayerCustomAngle,
    onResult: (Result<PrayerItemList>) -> Unit
) = fetchSpecificDatePrayerTimes(manager, lat, lng, day, highLatitude, asrMethod, convention, format, correction, angle, onResult)
