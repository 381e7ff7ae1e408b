package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the location library's result parcel (zzee; the library is left out). */
public final class zzee implements Parcelable {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Parcelable.Creator<zzee> CREATOR =
            (Parcelable.Creator) new app.parcel.creators.ParcelCreatorDispatcher(13);

    public final Object[] fields;

    public zzee(Object... fields) {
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
