package com.google.android.gms.internal.play_billing;

/** Stand-in for a billing library internal log message (R8 name q1_2). */
public final class q1_2 {
}
