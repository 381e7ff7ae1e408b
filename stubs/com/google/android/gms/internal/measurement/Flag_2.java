package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal phenotype flag; it reads its default value. */
public final class Flag_2 {
    private final Object value;

    public Flag_2(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
