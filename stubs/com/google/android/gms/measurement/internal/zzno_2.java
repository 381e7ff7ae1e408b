package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for a measurement SDK parcel class as the app's R8 build named it; keeps the values read. */
public final class zzno_2 implements Parcelable {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Parcelable.Creator<zzno_2> CREATOR = (Parcelable.Creator) new app.parcel.MultiTypeParcelCreator(23);

    public final Object[] fields;

    public zzno_2(Object... fields) {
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
