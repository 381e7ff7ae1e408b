package app.prayer

data class PrayerTimeModel(
    var prayerIconRes: Int,
    var prayerName: String,
    var prayerTime: String,
    var isPrayerNow: Boolean,
    var isAlarmOn: Boolean
) {
    /**
     * No-argument form: icon 0, empty name and time, both flags false.
     */
    constructor() : this(0, "", "", false,false)

    // Icon resource comes last in hashing and text form, after the other properties
    override fun hashCode(): Int {
        // All five properties are hashed, so this stays consistent with data-class equality.
        var result = prayerName.hashCode()
        result = 31 * result + prayerTime.hashCode()
        result = 31 * result + isPrayerNow.hashCode()
        result = 31 * result + isAlarmOn.hashCode()
        return 31 * result + prayerIconRes.hashCode()
    }

    // The same fields under the names some callers use.
    var name: String
        get() = prayerName
        set(value) {
            prayerName = value
        }

    var time: String
        get() = prayerTime
        set(value) {
            prayerTime = value
        }

    var iconRes: Int
        get() = prayerIconRes
        set(value) {
            prayerIconRes = value
        }

    override fun toString(): String =
        "PrayerTimeModel(prayerName=$prayerName, prayerTime=$prayerTime, isPrayerNow=$isPrayerNow, isAlarmOn=$isAlarmOn, prayerIconRes=$prayerIconRes)"
}
