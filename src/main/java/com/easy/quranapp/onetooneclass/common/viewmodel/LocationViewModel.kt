/*
 * Gets the device's current position from the fused location client and reverse-geocodes it into a
 * one-line address, publishing the position, the address and a busy flag as LiveData.
 * requestLocation publishes both the Location and the address, while requestAddress publishes only
 * the address. Each request sets loadingData to true first, and its completion and failure
 * branches set it back to false. On API 33 and up the address comes back through an
 * AddressListener callback; below that the blocking geocoder call runs on the IO dispatcher inside
 * viewModelScope.
 */
package com.easy.quranapp.onetooneclass.common.viewmodel

import android.app.Application
import android.location.Geocoder
import android.location.Location
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import geocoding.GeocoderHelper
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationViewModel(application: Application) : AndroidViewModel(application) {

    val locationData = MutableLiveData<Location?>()
    val locationLiveData: LiveData<Location?> = locationData

    /**
     * Public and mutable because AddressListener writes geocoder results into it directly.
     */
    val addressData = MutableLiveData<String?>()

    val addressLiveData: LiveData<String?> = addressData

    /**
     * True while a request is in flight; it holds no value until the first request starts.
     */
    val loadingData = MutableLiveData<Boolean>()

    private val locationClient = LocationServices.getFusedLocationProviderClient(application)

    /**
     * The failure listener and the catch clear only locationData, so addressData keeps any
     * earlier value.
     */
    fun requestLocation() {
        try {
            loadingData.value = true
            locationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null).addOnSuccessListener location@{
                // latitude and longitude are primitive doubles, so this only catches a null
                // Location, meaning no fix was available; loading is then cleared and both data
                // values keep what they had.
                if (it?.latitude == null || it.longitude == null) {
                    loadingData.value = false

                    return@location
                }

                locationData.value = it
                // Loading is left true here; findAddress or its listener clears it once the
                // address lookup finishes.
                findAddress(it)
            }.addOnFailureListener {
                loadingData.value = false

                locationData.value = null
            }
        } catch (e: Exception) {
            loadingData.value = false

            locationData.value = null
        }
    }

    /**
     * Both aliases rerun the whole request, including a new address lookup.
     */
    fun fetchLocation() = requestLocation()

    fun refresh() = requestLocation()

    fun requestAddress() {
        try {
            loadingData.value = true

            locationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null).addOnSuccessListener location@{
                if (it?.latitude == null || it.longitude == null) {
                    loadingData.value = false

                    return@location
                }

                // locationData is not touched, so observers of locationLiveData keep any earlier
                // fix.
                findAddressForCAA(it)
            }.addOnFailureListener {
                loadingData.value = false

                addressData.value = null
            }
        } catch (e: Exception) {
            loadingData.value = false

            addressData.value = null
        }
    }

    private fun findAddress(location: Location) {
        // The listener-based geocoder lookup needs API 33
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            viewModelScope.launch {
                try {

                    val geocoder = Geocoder(getApplication<Application>(), Locale.getDefault())
                    // Loading is cleared by AddressListener when the geocoder reports back; this
                    // catch covers only exceptions raised while starting the lookup.
                    GeocoderHelper.getFromLocation(geocoder, location.latitude, location.longitude, AddressListener(this@LocationViewModel, 0))

                } catch (e: Exception) {
                    loadingData.value = false

                    addressData.value = null
                }
            }
        } else {
            viewModelScope.launch {
                try {
                    val geocoder = Geocoder(getApplication<Application>(), Locale.getDefault())

                    // The pre-33 call blocks, so it runs on IO; the coroutine then resumes on
                    // viewModelScope's main dispatcher, where the LiveData writes happen.
                    val addressList = withContext(Dispatchers.IO) {
                        geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    }

                    // A null or empty result list yields a null address.
                    val addr = addressList?.firstOrNull()

                    addressData.value = addr?.getAddressLine(0)

                    loadingData.value = false
                } catch (e: Exception) {
                    loadingData.value = false

                    addressData.value = null
                }
            }
        }
    }

    /**
     * Same lookup as findAddress; it differs only in passing kind 1 to AddressListener and in the
     * order the catch writes the two values.
     */
    private fun findAddressForCAA(location: Location) {
        // The listener-based geocoder lookup needs API 33
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            viewModelScope.launch {
                try {
                    val geocoder = Geocoder(getApplication<Application>(), Locale.getDefault())
                    GeocoderHelper.getFromLocation(geocoder, location.latitude, location.longitude, AddressListener(this@LocationViewModel, 1))
                } catch (e: Exception) {
                    addressData.value = null

                    loadingData.value = false
                }
            }
        } else {
            viewModelScope.launch {
                try {
                    val geocoder = Geocoder(getApplication<Application>(), Locale.getDefault())

                    val addressList = withContext(Dispatchers.IO) {
                        geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    }

                    val addr = addressList?.firstOrNull()

                    addressData.value = addr?.getAddressLine(0)

                    loadingData.value = false
                } catch (e: Exception) {
                    addressData.value = null

                    loadingData.value = false
                }
            }
        }
    }
}
