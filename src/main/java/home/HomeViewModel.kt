package home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

// Whether a reading page is showing, per reading screen, so MainActivity can match its background.
class HomeViewModel : ViewModel() {
    val state = MutableLiveData<Boolean>()
    val message = MutableLiveData<Boolean>()
    val event = MutableLiveData<Boolean>()
}
