package preferences

// The prayer screens' custom angles and minute corrections, under the names their dialogs read.
class PrayerScreenSettings(private val prefs: PrayerSettingsPrefs) {
    fun getFajrAngle() = prefs.customFajrAngle
    fun getIshaAngle() = prefs.customIshaAngle
    fun getFajrOffset() = prefs.fajrCorrectionMinutes
    fun getDhuhrOffset() = prefs.dhuhrCorrectionMinutes
    fun getAsrOffset() = prefs.asrCorrectionMinutes
    fun getMaghribOffset() = prefs.maghribCorrectionMinutes
    fun getIshaOffset() = prefs.ishaCorrectionMinutes
}
