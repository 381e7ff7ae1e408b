package geocoding

import android.location.Geocoder

// Reverse geocoding of one point into its first address, delivered to listener (API 33+).
object GeocoderHelper {
    @JvmStatic
    fun getFromLocation(geocoder: Geocoder, latitude: Double, longitude: Double, listener: Geocoder.GeocodeListener) =
        geocoder.getFromLocation(latitude, longitude, 1, listener)
}
