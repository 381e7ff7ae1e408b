package di

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the prayer screens of one activity: a settings screen calls refresh() after saving, and
 * the prayer times screen recomputes on settingsChanged.
 */
class ActivityPrayerViewModel : ViewModel() {
    val settingsChanged = MutableLiveData<Boolean>()

    fun refresh() {
        settingsChanged.value = true
    }

    fun updatePrayerTimes() = refresh()
}
