/*
 * Keeps the prayer-time settings in one SharedPreferences object: location, calculation
 * convention, Asr method, high-latitude rule, clock format, Fajr and Isha angles, per-prayer
 * minute corrections and a calendar adjustment count. It also holds a Ramadan copy of the
 * convention, rule, format and angles. Every property reads its key on each access, with a
 * fallback default, and writes through an editor with apply, so the object caches nothing. The
 * short functions below forward to these properties under other names.
 */
package preferences

import android.content.SharedPreferences
import com.landavo.sonicopt.enums.AsrJuristicMethod
import com.landavo.sonicopt.enums.HighLatitudeAdjustment
import com.landavo.sonicopt.enums.PrayerTimeConvention
import com.landavo.sonicopt.enums.TimeFormat

class PrayerSettingsPrefs(val prefs: SharedPreferences) {

    val currentAddress: String
        get() = prefs.getString("current_address", "").toString()

    val currentLatitude: Double
        get() = prefs.getString("current_latitude", "0.0")?.toDouble() ?: 0.0

    /**
     * Parsed the same way as latitude; each falls back to 0.0 on its own when only one key exists.
     */
    val currentLongitude: Double
        get() = prefs.getString("current_longitude", "0.0")?.toDouble() ?: 0.0

    /**
     * Stored by enum name and matched against entries on read. A missing key yields "KARACHI". A
     * name that matches no entry makes find return null, so the elvis returns KARACHI; renaming an
     * enum constant therefore resets stored values to the default instead of throwing.
     */
    var prayerTimeConvention: PrayerTimeConvention
        get() = prefs.getString("prayer_time_convention", "KARACHI").let { PrayerTimeConvention.entries.find { entry -> entry.name == it } } ?: PrayerTimeConvention.KARACHI
        set(value) {
            // Writes value.name, the exact text the getter matches, so set followed by get returns
            // the same constant.
            val editor = prefs.edit()
            editor.putString("prayer_time_convention", value.name)
            editor.apply()
        }

    /**
     * Same name lookup as the convention, with HANAFI for a missing or unmatched name.
     */
    var asrJuristicMethod: AsrJuristicMethod
        get() = prefs.getString("asr_juristic_method", "HANAFI").let { AsrJuristicMethod.entries.find { entry -> entry.name == it } } ?: AsrJuristicMethod.HANAFI
        set(value) {
            val editor = prefs.edit()
            editor.putString("asr_juristic_method", value.name)
            editor.apply()
        }

    /**
     * Falls back to NO_ADJUSTMENT in the same way.
     */
    var highLatitudeAdjustment: HighLatitudeAdjustment
        get() = prefs.getString("high_latitude_adjustment", "NO_ADJUSTMENT").let { HighLatitudeAdjustment.entries.find { entry -> entry.name == it } } ?: HighLatitudeAdjustment.NO_ADJUSTMENT
        set(value) {
            val editor = prefs.edit()
            editor.putString("high_latitude_adjustment", value.name)
            editor.apply()
        }

    var timeFormat: TimeFormat
        get() = prefs.getString("time_format", "HOUR_12").let { TimeFormat.entries.find { entry -> entry.name == it } } ?: TimeFormat.HOUR_12
        set(value) {
            val editor = prefs.edit()
            editor.putString("time_format", value.name)
            editor.apply()
        }

    var customFajrAngle: Double
        get() = prefs.getString("custom_fajr_angle", "9.0")?.toDouble() ?: 9.0
        set(value) {
            val editor = prefs.edit()
            editor.putString("custom_fajr_angle", value.toString())
            editor.apply()
        }

    var customIshaAngle: Double
        get() = prefs.getString("custom_isha_angle", "14.0")?.toDouble() ?: 14.0
        set(value) {
            val editor = prefs.edit()
            editor.putString("custom_isha_angle", value.toString())
            editor.apply()
        }

    /**
     * The Ramadan angles have their own keys and the same defaults, so setting the regular Fajr
     * angle leaves this one unchanged, and the reverse.
     */
    var customFajrAngleRamadan: Double
        get() = prefs.getString("custom_fajr_angle_ramadan", "9.0")?.toDouble() ?: 9.0
        set(value) {
            val editor = prefs.edit()
            editor.putString("custom_fajr_angle_ramadan", value.toString())
            editor.apply()
        }

    var customIshaAngleRamadan: Double
        get() = prefs.getString("custom_isha_angle_ramadan", "14.0")?.toDouble() ?: 14.0
        set(value) {
            val editor = prefs.edit()
            editor.putString("custom_isha_angle_ramadan", value.toString())
            editor.apply()
        }

    /**
     * Corrections are plain ints that read 0 when unset. Nothing here bounds their range or sign,
     * so any limit has to be applied before the setter is called.
     */
    var fajrCorrectionMinutes: Int
        get() = prefs.getInt("fajr_correction_minutes", 0)
        set(value) {
            val editor = prefs.edit()
            editor.putInt("fajr_correction_minutes", value)
            editor.apply()
        }

    var dhuhrCorrectionMinutes: Int
        get() = prefs.getInt("dhuhr_correction_minutes", 0)
        set(value) {
            val editor = prefs.edit()
            editor.putInt("dhuhr_correction_minutes", value)
            editor.apply()
        }

    var asrCorrectionMinutes: Int
        get() = prefs.getInt("asr_correction_minutes", 0)
        set(value) {
            val editor = prefs.edit()
            editor.putInt("asr_correction_minutes", value)
            editor.apply()
        }

    var maghribCorrectionMinutes: Int
        get() = prefs.getInt("maghrib_correction_minutes", 0)
        set(value) {
            val editor = prefs.edit()
            editor.putInt("maghrib_correction_minutes", value)
            editor.apply()
        }

    var ishaCorrectionMinutes: Int
        get() = prefs.getInt("isha_correction_minutes", 0)
        set(value) {
            val editor = prefs.edit()
            editor.putInt("isha_correction_minutes", value)
            editor.apply()
        }

    /**
     * The key keeps the spelling "calender". Any change to that text would read a new, empty key,
     * and existing installs would see 0.
     */
    var calendarAdjustmentsCount: Int
        get() = prefs.getInt("calender_adjustments_count_key", 0)
        set(value) {
            val editor = prefs.edit()
            editor.putInt("calender_adjustments_count_key", value)
            editor.apply()
        }

    /**
     * The Ramadan convention, high-latitude rule and time format mirror the regular ones under
     * keys with a _ramadan suffix and the same defaults. This class keeps no Ramadan copy of the
     * Asr method or the minute corrections.
     */
    var prayerTimeConventionRamadan: PrayerTimeConvention
        get() = prefs.getString("prayer_time_convention_ramadan", "KARACHI").let { PrayerTimeConvention.entries.find { entry -> entry.name == it } } ?: PrayerTimeConvention.KARACHI
        set(value) {
            val editor = prefs.edit()
            editor.putString("prayer_time_convention_ramadan", value.name)
            editor.apply()
        }

    var highLatitudeAdjustmentRamadan: HighLatitudeAdjustment
        get() = prefs.getString("high_latitude_adjustment_ramadan", "NO_ADJUSTMENT").let { HighLatitudeAdjustment.entries.find { entry -> entry.name == it } } ?: HighLatitudeAdjustment.NO_ADJUSTMENT
        set(value) {
            val editor = prefs.edit()
            editor.putString("high_latitude_adjustment_ramadan", value.name)
            editor.apply()
        }

    var timeFormatRamadan: TimeFormat
        get() = prefs.getString("time_format_ramadan", "HOUR_12").let { TimeFormat.entries.find { entry -> entry.name == it } } ?: TimeFormat.HOUR_12
        set(value) {
            val editor = prefs.edit()
            editor.putString("time_format_ramadan", value.name)
            editor.apply()
        }

    // The same settings under the names other callers use.
    @JvmField
    val preferences: SharedPreferences = prefs

    @JvmField
    val sharedPreferences: SharedPreferences = prefs

    /**
     * Each call re-reads and re-parses the stored text, so lat() and latitude() return the same
     * value for the same stored text.
     */
    fun latitude() = currentLatitude
    fun longitude() = currentLongitude
    fun lat() = currentLatitude
    fun lng() = currentLongitude
    fun hijriAdjustment() = calendarAdjustmentsCount
    fun getHijriAdjustment() = calendarAdjustmentsCount
    /**
     * Returns the constant's name, for example "KARACHI" when nothing is stored.
     */
    fun methodName() = prayerTimeConvention.name
    /**
     * This function can share the name timeFormat with the property because its JVM name is
     * timeFormat, not getTimeFormat. It returns the regular format, not timeFormatRamadan.
     */
    fun timeFormat() = timeFormat
    fun calculationMethod() = prayerTimeConvention
    fun method() = prayerTimeConvention
    fun madhab() = asrJuristicMethod
    fun highLatitudeRule() = highLatitudeAdjustment
    /**
     * Returns the high-latitude rule, the same value as highLatitudeRule().
     */
    fun tuning() = highLatitudeAdjustment
    fun fajrAdjustment() = fajrCorrectionMinutes
    fun dhuhrAdjustment() = dhuhrCorrectionMinutes
    fun asrAdjustment() = asrCorrectionMinutes
    fun maghribAdjustment() = maghribCorrectionMinutes
    fun ishaAdjustment() = ishaCorrectionMinutes
    fun fajrAdjust() = fajrCorrectionMinutes
    fun zuhrAdjust() = dhuhrCorrectionMinutes
    fun asrAdjust() = asrCorrectionMinutes
    fun maghribAdjust() = maghribCorrectionMinutes
    fun ishaaAdjust() = ishaCorrectionMinutes
    /**
     * These four read the regular angles, whereas getFajrAngle and getIshaAngle below read the
     * Ramadan keys.
     */
    fun fajrAngle() = customFajrAngle
    fun ishaAngle() = customIshaAngle
    fun fajrAdaptation() = customFajrAngle
    fun ishaaAdaptation() = customIshaAngle
    // The Ramadan screens' angle pair.
    fun getFajrAngle() = customFajrAngleRamadan
    fun getIshaAngle() = customIshaAngleRamadan

    /**
     * The Float is widened to Double before it is written, so 18.1f is stored as
     * "18.100000381469727" and reads back as that Double, not 18.1.
     */
    fun setFajrAngle(angle: Float) {
        customFajrAngleRamadan = angle.toDouble()
    }

    fun setIshaAngle(angle: Float) {
        customIshaAngleRamadan = angle.toDouble()
    }

    /**
     * These read the regular settings; none of them touches a Ramadan key.
     */
    fun getFajrCorrection() = fajrCorrectionMinutes
    fun getDhuhrCorrection() = dhuhrCorrectionMinutes
    fun getAsrCorrection() = asrCorrectionMinutes
    fun getMaghribCorrection() = maghribCorrectionMinutes
    fun getIshaCorrection() = ishaCorrectionMinutes
    fun getPrayerTimeConventionPref() = prayerTimeConvention
    fun getAsrMethodPref() = asrJuristicMethod
    fun getHighLatitudeAdjPref() = highLatitudeAdjustment
    fun getTimeFormatPref() = timeFormat

    /**
     * Each setter does the same write as assigning the property, including the asynchronous apply.
     */
    fun setAsrMethodPref(value: AsrJuristicMethod) {
        asrJuristicMethod = value
    }

    fun setHighLatitudeAdjPref(value: HighLatitudeAdjustment) {
        highLatitudeAdjustment = value
    }

    fun setTimeFormatPref(value: TimeFormat) {
        timeFormat = value
    }

    // Getter-style calls from Kotlin; the JVM names differ from the properties' own getters.
    @JvmName("currentLatitudeOf") fun getCurrentLatitude() = currentLatitude
    @JvmName("currentLongitudeOf") fun getCurrentLongitude() = currentLongitude
    @JvmName("currentAddressOf") fun getCurrentAddress() = currentAddress
    @JvmName("timeFormatOf") fun getTimeFormat() = timeFormat
    @JvmName("prayerTimeConventionOf") fun getPrayerTimeConvention() = prayerTimeConvention
    @JvmName("highLatitudeAdjustmentOf") fun getHighLatitudeAdjustment() = highLatitudeAdjustment
    @JvmName("asrJuristicMethodOf") fun getAsrJuristicMethod() = asrJuristicMethod
    @JvmName("fajrCorrectionMinutesOf") fun getFajrCorrectionMinutes() = fajrCorrectionMinutes
    @JvmName("dhuhrCorrectionMinutesOf") fun getDhuhrCorrectionMinutes() = dhuhrCorrectionMinutes
    @JvmName("asrCorrectionMinutesOf") fun getAsrCorrectionMinutes() = asrCorrectionMinutes
    @JvmName("maghribCorrectionMinutesOf") fun getMaghribCorrectionMinutes() = maghribCorrectionMinutes
    @JvmName("ishaCorrectionMinutesOf") fun getIshaCorrectionMinutes() = ishaCorrectionMinutes
    @JvmName("customFajrAngleOf") fun getCustomFajrAngle() = customFajrAngle
    @JvmName("customIshaAngleOf") fun getCustomIshaAngle() = customIshaAngle
    @JvmName("calendarAdjustmentsCountOf") fun getCalendarAdjustmentsCount() = calendarAdjustmentsCount
    @JvmName("prefsOf") fun getPrefs() = prefs
    @JvmName("customFajrAngleTo") fun setCustomFajrAngle(value: Double) {
        customFajrAngle = value
    }
    @JvmName("customIshaAngleTo") fun setCustomIshaAngle(value: Double) {
        customIshaAngle = value
    }
    @JvmName("fajrCorrectionMinutesTo") fun setFajrCorrectionMinutes(value: Int) {
        fajrCorrectionMinutes = value
    }
    @JvmName("dhuhrCorrectionMinutesTo") fun setDhuhrCorrectionMinutes(value: Int) {
        dhuhrCorrectionMinutes = value
    }
    @JvmName("asrCorrectionMinutesTo") fun setAsrCorrectionMinutes(value: Int) {
        asrCorrectionMinutes = value
    }
    @JvmName("maghribCorrectionMinutesTo") fun setMaghribCorrectionMinutes(value: Int) {
        maghribCorrectionMinutes = value
    }
    @JvmName("ishaCorrectionMinutesTo") fun setIshaCorrectionMinutes(value: Int) {
        ishaCorrectionMinutes = value
    }
    /**
     * Only these three Ramadan settings get getter-style functions; the Ramadan angles are read
     * through getFajrAngle and getIshaAngle.
     */
    @JvmName("highLatitudeAdjustmentRamadanOf") fun getHighLatitudeAdjustmentRamadan() = highLatitudeAdjustmentRamadan
    @JvmName("prayerTimeConventionRamadanOf") fun getPrayerTimeConventionRamadan() = prayerTimeConventionRamadan
    @JvmName("timeFormatRamadanOf") fun getTimeFormatRamadan() = timeFormatRamadan
}
