package di

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prayer.PrayerTimeModel

/**
 * State of the prayer times screen: the seven times of the shown day, tomorrow's times (for the
 * next Fajr), the highlighted prayer and the permission prompts still to show.
 */
class PrayerViewModel : ViewModel() {
    val prayerTimes = MutableLiveData<List<PrayerTimeModel>>()
    val tomorrowPrayerTimes = MutableLiveData<List<PrayerTimeModel>>()
    val obligatoryPrayerTimes = MutableLiveData<List<PrayerTimeModel>>()
    val countdownTarget = MutableLiveData<Long>()
    val refreshRequested = MutableLiveData<Boolean>()
    val notificationPermissionRequired = MutableLiveData<Boolean>()
    val exactAlarmPermissionRequired = MutableLiveData<Boolean>()
    val currentPrayerIndex = MutableLiveData<Int>()
    val currentAddress = MutableLiveData<String>()
}
