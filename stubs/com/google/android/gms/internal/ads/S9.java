package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for the measurement SDK's internal log channel (R8 name S9); writes to Logcat. */
public class S9 {
    private final int priority;

    public S9(int priority) {
        this.priority = priority;
    }

    public void f(String message) {
        Log.println(priority, "FA", message);
    }

    public void g(String message, Object a) {
        Log.println(priority, "FA", message + ": " + a);
    }

    public void h(String message, Object a, Object b) {
        Log.println(priority, "FA", message + ": " + a + ", " + b);
    }

    public void i(String message, Object a, Object b, Object c) {
        Log.println(priority, "FA", message + ": " + a + ", " + b + ", " + c);
    }
}
