/*
 * Keeps the four request values in public fields; writeToParcel writes nothing in this stub,
 * unlike the library's class, which writes its fields.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.internal.location.zze;

/** Stand-in for the location library's LastLocationRequest (the library is left out); keeps its values. */
public final class LastLocationRequest implements Parcelable {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Parcelable.Creator<LastLocationRequest> CREATOR =
            (Parcelable.Creator) new app.parcel.MultiTypeParcelCreator(15);

    public final long maxUpdateAgeMillis;
    public final int granularity;
    public final boolean bypass;
    public final zze impersonation;

    public LastLocationRequest(long maxUpdateAgeMillis, int granularity, boolean bypass, zze impersonation) {
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
        this.granularity = granularity;
        this.bypass = bypass;
        this.impersonation = impersonation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
