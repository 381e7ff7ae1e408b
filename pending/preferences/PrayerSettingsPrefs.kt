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

    val currentLongitude: Double
        get() = prefs.getString("current_longitude", "0.0")?.toDouble() ?: 0.0

    /**
     * The lookup is by constant name, so an unknown name falls back to KARACHI. Renaming an enum
     * constant silently resets saved choices.
     */
    val prayerTimeConvention: PrayerTimeConvention
        get() = prefs.getString("prayer_time_convention", "KARACHI").let { PrayerTimeConvention.entries.find { entry -> entry.name == it } } ?: PrayerTimeConvention.KARACHI

    val asrJuristicMethod: AsrJuristicMethod
        get() = prefs.getString("asr_juristic_method", "HANAFI").let { AsrJuristicMethod.entries.find { entry -> entry.name == it } } ?: AsrJuristicMethod.HANAFI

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

    /**
     * These defaults apply only when the key is absent, and the text is parsed the same way as the
     * coordinates.
     */
    val customFajrAngle: Double
        get() = prefs.getString("custom_fajr_angle", "9.0")?.toDouble() ?: 9.0

    val customIshaAngle: Double
        get() = prefs.getString("custom_isha_angle", "14.0")?.toDouble() ?: 14.0

    val customFajrAngleRamadan: Double
        get() = prefs.getString("custom_fajr_angle_ramadan", "9.0")?.toDouble() ?: 9.0

    val customIshaAngleRamadan: Double
        get() = prefs.getString("custom_isha_angle_ramadan", "14.0")?.toDouble() ?: 14.0

    /**
     * getInt throws if this key was saved as another type, such as a string.
     */
    val fajrCorrectionMinutes: Int
        get() = prefs.getInt("fajr_correction_minutes", 0)

    val dhuhrCorrectionMinutes: Int
        get() = prefs.getInt("dhuhr_correction_minutes", 0)

    val asrCorrectionMinutes: Int
        get() = prefs.getInt("asr_correction_minutes", 0)

    val maghribCorrectionMinutes: Int
        get() = prefs.getInt("maghrib_correction_minutes", 0)

    val ishaCorrectionMinutes: Int
        get() = prefs.getInt("isha_correction_minutes", 0)

    /**
     * The key keeps the "calender" spelling, and changing it would lose values already saved.
     */
    val calendarAdjustmentsCount: Int
        get() = prefs.getInt("calender_adjustments_count_key", 0)

    /**
     * Ramadan settings use their own keys and never fall back to the regular values.
     */
    val prayerTimeConventionRamadan: PrayerTimeConvention
        get() = prefs.getString("prayer_time_convention_ramadan", "KARACHI").let { PrayerTimeConvention.entries.find { entry -> entry.name == it } } ?: PrayerTimeConvention.KARACHI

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
}
