package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.Parcel;

/** Stand-in for the ads SDK's internal AIDL stub base (R8 name I4_2); onTransact hands codes to H3. */
public abstract class I4_2 extends Binder {
    public I4_2(String descriptor) {
        attachInterface(null, descriptor);
    }

    public abstract boolean H3(int code, Parcel data, Parcel reply);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        return H3(code, data, reply);
    }
}
