package com.google.android.gms.internal.play_billing;

/** Stand-in for a billing library internal log message (R8 name u1_2). */
public final class u1_2 {
}
