package com.google.android.gms.internal.play_billing;

/** Stand-in for the billing library's internal client info message (R8 name x1_2). */
public final class x1_2 {
}
