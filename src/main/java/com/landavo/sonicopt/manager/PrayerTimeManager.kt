/*
 * Turns a place, a date and a set of calculation choices into seven formatted times. The dated
 * calculatePrayerTimes does all the work in order: it builds a Julian date, solves each time twice
 * by sun angle, shifts the results to the device clock, applies high-latitude bounds and manual
 * corrections, then formats them. calculateYearFastingTimes calls it once for each day of the
 * year, and the callback form passes this manager to fetchTodayPrayerTimes. The class keeps no
 * state between calls.
 */
package com.landavo.sonicopt.manager

import com.landavo.sonicopt.enums.AsrJuristicMethod
import com.landavo.sonicopt.enums.HighLatitudeAdjustment
import com.landavo.sonicopt.enums.PrayerTimeConvention
import com.landavo.sonicopt.enums.TimeFormat
import models.PrayerCustomAngle
import models.PrayerItem
import models.PrayerItemList
import models.PrayerManualCorrection
import models.RamadanDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

/**
 * Prayer times from the sun's position: declination and equation of time from the day's Julian
 * date, Fajr and Isha where the sun stands the convention's angle below the horizon, sunrise and
 * sunset at 0.833°, Dhuhr at solar noon and Asr when shadows reach the juristic factor. Times are
 * local clock hours of the device time zone on that date.
 */
class PrayerTimeManager {

    // Today's times computed on IO and handed to callback on the main thread.
    fun calculatePrayerTimes(
        lat: Double,
        lon: Double,
        highLatitudeAdjustment: HighLatitudeAdjustment,
        asrJuristicMethod: AsrJuristicMethod,
        prayerTimeConvention: PrayerTimeConvention,
        timeFormat: TimeFormat,
        correctionSettings: PrayerManualCorrection,
        customAngles: PrayerCustomAngle,
        callback: (Result<PrayerItemList>) -> Unit
    ) = fetchTodayPrayerTimes(
        this, lat, lon, highLatitudeAdjustment, asrJuristicMethod, prayerTimeConvention, timeFormat,
        correctionSettings, customAngles, callback
    )

    /**
     * Returns one PrayerItem for each NAMES entry, in that order. A time that cannot be solved is
     * formatted as dashes.
     */
    fun calculatePrayerTimes(
        latitude: Double,
        longitude: Double,
        date: Date,
        highLatitudeAdjustment: HighLatitudeAdjustment,
        asrJuristicMethod: AsrJuristicMethod,
        prayerTimeConvention: PrayerTimeConvention,
        timeFormat: TimeFormat,
        prayerManualCorrection: PrayerManualCorrection,
        prayerCustomAngle: PrayerCustomAngle
    ): PrayerItemList {
        // Noon of the given day is used, so the date fields and the time zone offset come from the
        // middle of that day.
        val calendar = Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
        }
        // Offset in hours, including daylight saving, e.g. 19800000 ms gives 5.5.
        val timeZone = calendar.timeZone.getOffset(calendar.timeInMillis) / 3600000.0
        // Julian date of that day's midnight UT, moved by the longitude as a fraction of a day,
        // e.g. longitude 90 subtracts 0.25.
        val jDate = julian(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)
        ) - longitude / (15 * 24)

        // Only CUSTOM reads the caller's angles. Maghrib's angle always comes from the convention.
        val custom = prayerTimeConvention == PrayerTimeConvention.CUSTOM
        val fajrAngle = if (custom) prayerCustomAngle.fajrAngle else prayerTimeConvention.fajrAngle
        val ishaAngle = if (custom) prayerCustomAngle.ishaAngle else prayerTimeConvention.ishaAngle
        val maghribAngle = prayerTimeConvention.maghribAngle

        // Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha; the first pass starts from rough
        // guesses, the second from the first pass's results.
        var times = DEFAULTS.copyOf()
        // The sun's position depends on the hour, so the second pass recomputes each time with the
        // declination taken at the first pass's estimate. Hours divided by 24 become fractions of
        // a day that are added to jDate.
        repeat(2) {
            // A NaN from the first pass falls back to the default guess.
            val t = DoubleArray(7) { i -> (if (times[i].isNaN()) DEFAULTS[i] else times[i]) / 24 }
            times = doubleArrayOf(
                sunAngleTime(jDate, latitude, fajrAngle, t[0], true),
                sunAngleTime(jDate, latitude, 0.833, t[1], true),
                midDay(jDate, t[2]),
                asrTime(jDate, latitude, asrJuristicMethod.shadowFactor, t[3]),
                sunAngleTime(jDate, latitude, 0.833, t[4], false),
                sunAngleTime(jDate, latitude, if (maghribAngle > 0) maghribAngle else 0.833, t[5], false),
                sunAngleTime(jDate, latitude, ishaAngle, t[6], false)
            )
        }

        // The solved times are based at longitude 0, so each is moved by the zone offset minus
        // longitude/15, e.g. zone 5.5 and longitude 75 add 0.5 h.
        for (i in times.indices) times[i] += timeZone - longitude / 15
        // A fixed-interval Isha is set after the shift, e.g. 90 minutes puts it 1.5 h after
        // Maghrib. With maghribAngle 0, Maghrib is the sunset time.
        if (prayerTimeConvention.ishaMinutes > 0) {
            times[6] = times[5] + prayerTimeConvention.ishaMinutes / 60.0
        }

        if (highLatitudeAdjustment != HighLatitudeAdjustment.NO_ADJUSTMENT) {
            // The night runs from sunset to sunrise and wraps past midnight, e.g. sunset 20.0 and
            // sunrise 4.0 give fixHour(-16) = 8 h.
            val night = fixHour(times[1] - times[4])
            val fajrPortion = nightPortion(highLatitudeAdjustment, fajrAngle) * night
            // Fajr is moved when its angle was never reached or when it falls earlier than the
            // portion allows. With TWILIGHT_ANGLE and 18°, 0.3 × 8 = 2.4 h puts Fajr at 1.6.
            if (times[0].isNaN() || fixHour(times[1] - times[0]) > fajrPortion) {
                times[0] = times[1] - fajrPortion
            }
            // A fixed-interval Isha is left unbounded.
            if (prayerTimeConvention.ishaMinutes == 0) {
                val ishaPortion = nightPortion(highLatitudeAdjustment, ishaAngle) * night
                if (times[6].isNaN() || fixHour(times[6] - times[4]) > ishaPortion) {
                    times[6] = times[4] + ishaPortion
                }
            }
            // Only an angle-based Maghrib is bounded, and it is measured from sunset like Isha.
            if (maghribAngle > 0) {
                val maghribPortion = nightPortion(highLatitudeAdjustment, maghribAngle) * night
                if (times[5].isNaN() || fixHour(times[5] - times[4]) > maghribPortion) {
                    times[5] = times[4] + maghribPortion
                }
            }
        }

        // Minutes become hours and are added after the bounds, so they shift the bounded time.
        // Sunrise and Sunset get no correction, and a NaN stays NaN.
        times[0] += prayerManualCorrection.fajrCorrectionMinutes / 60.0
        times[2] += prayerManualCorrection.dhuhrCorrectionMinutes / 60.0
        times[3] += prayerManualCorrection.asrCorrectionMinutes / 60.0
        times[5] += prayerManualCorrection.maghribCorrectionMinutes / 60.0
        times[6] += prayerManualCorrection.ishaCorrectionMinutes / 60.0

        // Index i of times pairs with NAMES[i], and the input date is kept on the list.
        return PrayerItemList(NAMES.indices.map { PrayerItem(NAMES[it], formatTime(times[it], timeFormat)) }, date)
    }

    /**
     * Every day of the current year at the given place, grouped by month (January first).
     */
    fun calculateYearFastingTimes(
        latitude: Double,
        longitude: Double,
        highLatitudeAdjustment: HighLatitudeAdjustment,
        asrJuristicMethod: AsrJuristicMethod,
        prayerTimeConvention: PrayerTimeConvention,
        timeFormat: TimeFormat,
        prayerManualCorrection: PrayerManualCorrection,
        prayerCustomAngle: PrayerCustomAngle
    ): List<List<PrayerItemList>> {
        // The year is read from the device clock at call time, and months are Calendar's
        // zero-based 0..11.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        return (0..11).map { month ->
            val day = Calendar.getInstance().apply { set(year, month, 1, 12, 0, 0) }
            (1..day.getActualMaximum(Calendar.DAY_OF_MONTH)).map { dayOfMonth ->
                day.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // The same Calendar is changed in place, but day.time gives a new Date for each
                // call.
                calculatePrayerTimes(
                    latitude, longitude, day.time, highLatitudeAdjustment, asrJuristicMethod,
                    prayerTimeConvention, timeFormat, prayerManualCorrection, prayerCustomAngle
                )
            }
        }
    }

    /**
     * Sehri ends at Fajr and iftar is at Maghrib.
     */
    fun PrayerItemList.toFastingDay(): RamadanDay =
        RamadanDay(SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date), prayers[0].time, prayers[5].time)

    /**
     * Gives the Julian date at 0h UT of a Gregorian date; January and February count as months 13
     * and 14 of the year before. For 2000-01-01: y=1999, m=13, a=19, b=-13, so 2452653 + 428 + 1 -
     * 13 - 1524.5 = 2451544.5.
     */
    private fun julian(year: Int, month: Int, day: Int): Double {
        var y = year
        var m = month
        if (m <= 2) {
            y -= 1
            m += 12
        }
        val a = floor(y / 100.0)
        val b = 2 - a + floor(a / 4)
        return floor(365.25 * (y + 4716)) + floor(30.6001 * (m + 1)) + day + b - 1524.5
    }

    /**
     * Declination (degrees) and equation of time (hours) at Julian date jd.
     */
    private fun sunPosition(jd: Double): Pair<Double, Double> {
        // d is the number of days from 2451545.0. g is the mean anomaly, q the mean longitude and
        // l the ecliptic longitude, each kept in 0..360 by fixAngle, and e is the obliquity.
        val d = jd - 2451545.0
        val g = fixAngle(357.529 + 0.98560028 * d)
        val q = fixAngle(280.459 + 0.98564736 * d)
        val l = fixAngle(q + 1.915 * dSin(g) + 0.020 * dSin(2 * g))
        val e = 23.439 - 0.00000036 * d
        // atan2 keeps l's quadrant, and dividing by 15 turns degrees into hours.
        val ra = Math.toDegrees(atan2(dCos(e) * dSin(l), dCos(l))) / 15
        val eqt = q / 15 - fixHour(ra)
        val decl = Math.toDegrees(asin(dSin(e) * dSin(l)))
        return decl to eqt
    }

    /**
     * Solar noon at longitude 0 in hours, e.g. an equation of time of 0.25 h gives 11.75.
     */
    private fun midDay(jDate: Double, time: Double): Double = fixHour(12 - sunPosition(jDate + time).second)

    /**
     * Hour at which the sun is angle degrees below the horizon, before noon when ccw is set. NaN when
     * the sun never gets that low or high.
     */
    private fun sunAngleTime(jDate: Double, latitude: Double, angle: Double, time: Double, ccw: Boolean): Double {
        val decl = sunPosition(jDate + time).first
        val noon = midDay(jDate, time)
        // Hour angle in hours from noon. acos gives NaN when its argument leaves -1..1, which is
        // the never case. At latitude 0, declination 0 and angle 0.833, it is 90.833°/15 ≈ 6.06 h.
        val t = Math.toDegrees(
            acos((-dSin(angle) - dSin(decl) * dSin(latitude)) / (dCos(decl) * dCos(latitude)))
        ) / 15
        return noon + if (ccw) -t else t
    }

    private fun asrTime(jDate: Double, latitude: Double, factor: Double, time: Double): Double {
        val decl = sunPosition(jDate + time).first
        // The sun's altitude at which a shadow equals factor plus the noon shadow. It is negated
        // because sunAngleTime takes angles below the horizon. With latitude equal to declination
        // and factor 1, it is atan(1) = 45° above the horizon.
        val angle = -Math.toDegrees(atan(1 / (factor + tan(Math.toRadians(abs(latitude - decl))))))
        return sunAngleTime(jDate, latitude, angle, time, false)
    }

    /**
     * The else branch serves TWILIGHT_ANGLE, e.g. 18° gives 0.3; calculatePrayerTimes never passes
     * NO_ADJUSTMENT.
     */
    private fun nightPortion(adjustment: HighLatitudeAdjustment, angle: Double): Double = when (adjustment) {
        HighLatitudeAdjustment.MID_NIGHT -> 1.0 / 2
        HighLatitudeAdjustment.ONE_SEVENTH -> 1.0 / 7
        else -> angle / 60
    }

    private fun formatTime(time: Double, timeFormat: TimeFormat): String {
        if (time.isNaN()) return "-----"
        // FLOATING skips the half-minute rounding, e.g. 17.2 gives "17.20".
        if (timeFormat == TimeFormat.FLOATING) return String.format(Locale.ENGLISH, "%.2f", fixHour(time))
        // Half a minute is added so that the floors below round to the nearest minute.
        val rounded = fixHour(time + 0.5 / 60)
        // Because fixHour wraps the rounded value, 23.995 becomes 0.003, so hours is 0 and the
        // text is 00:00.
        val hours = floor(rounded).toInt()
        val minutes = floor((rounded - hours) * 60).toInt()
        return when (timeFormat) {
            TimeFormat.HOUR_24 -> String.format(Locale.ENGLISH, "%02d:%02d", hours, minutes)
            // (hours + 11) % 12 + 1 maps 0 to 12, 13 to 1 and 12 to 12.
            TimeFormat.HOUR_12_NS -> String.format(Locale.ENGLISH, "%02d:%02d", (hours + 11) % 12 + 1, minutes)
            else -> String.format(
                Locale.ENGLISH, "%02d:%02d %s", (hours + 11) % 12 + 1, minutes, if (hours < 12) "am" else "pm"
            )
        }
    }

    private fun dSin(degrees: Double) = sin(Math.toRadians(degrees))

    private fun dCos(degrees: Double) = cos(Math.toRadians(degrees))

    /**
     * Wraps the angle into 0 until 360, e.g. -30 becomes 330. fixHour does the same on 24, e.g.
     * -16 becomes 8.
     */
    private fun fixAngle(a: Double): Double = a - 360.0 * floor(a / 360.0)

    private fun fixHour(a: Double): Double = a - 24.0 * floor(a / 24.0)

    companion object {
        // The order must match the times array. The five prayer names equal AppConst's strings.
        val NAMES = listOf("Fajr", "Sunrise", "Zuhr", "Asr", "Sunset", "Maghrib", "Isha")
        // Starting hours for the first pass, in NAMES order, and the fallback for NaN results.
        private val DEFAULTS = doubleArrayOf(5.0, 6.0, 12.0, 13.0, 18.0, 18.0, 18.0)
    }
}
