package com.google.android.gms.internal.ads;

import android.os.Parcel;

/** Stand-in for the ads SDK's internal parcel reader helpers (R8 name J4_2). */
public final class J4_2 {
    public static void b(Parcel parcel) {
    }
}
