package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the location library's client identity parcel (zze; the library is left out). */
public final class zze implements Parcelable {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Parcelable.Creator<zze> CREATOR =
            (Parcelable.Creator) new app.parcel.creators.ParcelCreatorDispatcher(14);

    public final Object[] fields;

    public zze(Object... fields) {
        this.fields = fields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
