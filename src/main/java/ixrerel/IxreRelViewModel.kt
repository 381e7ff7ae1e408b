package ixrerel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

// Night mode of the reading and player screens, shared through the activity.
class IxreRelViewModel : ViewModel() {
    val isNightMode = MutableLiveData(false)
}
