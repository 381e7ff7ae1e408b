/*
 * Receives the outcome of a listener-based geocoder lookup and writes it into the given
 * LocationViewModel. A result stores the first address's first line, and an error stores null.
 * Both cases clear loadingData so observers stop waiting.
 */
package com.easy.quranapp.onetooneclass.common.viewmodel

import android.location.Address
import android.location.Geocoder

// kind 0 serves findAddress, any other value serves findAddressForCAA
class AddressListener(private val viewModel: LocationViewModel, private val kind: Int) : Geocoder.GeocodeListener {
    override fun onError(errorMessage: String?) {
        when (kind) {
            0 -> {

                viewModel.loadingData.value = false

                viewModel.addressData.value = null
            }

            else -> {
                viewModel.addressData.value = null

                viewModel.loadingData.value = false

            }
        }
    }

    override fun onGeocode(addresses: MutableList<Address>) {
        when (kind) {
            0 -> {

                // An empty list makes loc null, so addressData becomes null just as on error; both
                // kinds behave alike here.
                val loc = addresses.firstOrNull()

                viewModel.addressData.value = loc?.getAddressLine(0)

                viewModel.loadingData.value = false

            }

            else -> {
                val loc = addresses.firstOrNull()

                viewModel.addressData.value = loc?.getAddressLine(0)

                viewModel.loadingData.value = false
            }
        }
    }
}
