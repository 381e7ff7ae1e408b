package com.google.android.gms.internal.measurement;

import java.util.List;

/** Stand-in for the measurement SDK's internal callable (R8 name p_2). */
public class p_2 {
    public o_2 c(s_2 scope, List<?> args) {
        return new o_2();
    }
}
