package com.google.android.gms.location;

import android.content.Context;

/** Stand-in for Play services' LocationServices (no Play services under Robolectric): hands out the LocationManager-backed client. */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context.getApplicationContext());
    }
}
