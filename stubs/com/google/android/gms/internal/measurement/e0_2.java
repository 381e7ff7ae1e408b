package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the measurement SDK's internal client (R8 name e0_2); no service is bound. */
public class e0_2 {
    public String a = "FA";
    public final List<Object> e = new ArrayList<>();
    public Service i;

    public void f(Runnable task) {
    }

    /** The bound measurement service. */
    public interface Service {
        void registerOnMeasurementEventListener(c0_2 listener) throws android.os.RemoteException;
    }
}
