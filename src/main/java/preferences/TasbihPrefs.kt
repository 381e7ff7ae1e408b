/*
 * Keeps the tasbih counter's settings in SharedPreferences, either the object passed in or the
 * private "tasbih_preferences" file opened from a Context. The properties read their key on every
 * access and write with apply. The named functions at the end forward to those properties.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import com.easy.quranapp.onetooneclass.presentation.features.tasbih.enums.CounterState

class TasbihPrefs(val prefs: SharedPreferences) {

    constructor(context: Context) : this(context.getSharedPreferences("tasbih_preferences", Context.MODE_PRIVATE))

    @JvmField
    val sharedPreferences: SharedPreferences = prefs

    // COUNTER STATE
    var counterState: CounterState
        get() = prefs.getString("tasbih_counter_state", CounterState.NINETY_NINE.name).let { CounterState.entries.find { entry -> entry.name == it } } ?: CounterState.NINETY_NINE
        set(value) {
            // Stored by enum name. The getter matches that name against entries and falls back to
            // NINETY_NINE when the key is missing or names no entry.
            val editor = prefs.edit()
            editor.putString("tasbih_counter_state", value.name)
            editor.apply()
        }

    // CUSTOM COUNT
    var customCount: Int
        get() = prefs.getInt("tasbih_custom_count", 0)
        set(value) {
            prefs.edit().putInt("tasbih_custom_count", value).apply()
        }

    fun resetCounter() {
        prefs.edit().putLong("tasbih_total_count", 0L).apply()
    }

    fun setSoundState(on: Boolean) {
        prefs.edit().putBoolean("tasbih_sound_state", on).apply()
    }

    fun setVibrateState(on: Boolean) {
        prefs.edit().putBoolean("tasbih_vibrate_state", on).apply()
    }

    // The counter settings under the names the tasbih screen calls.
    @JvmName("counterStateOf") fun getCounterState() = counterState
    @JvmName("counterStateTo") fun setCounterState(state: CounterState) {
        counterState = state
    }
    @JvmName("customCountOf") fun getCustomCount() = customCount
    fun getDefaultCounterState() = counterState
    fun getCustomRoundCount() = customCount
}
