package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal MP4 box type (R8 name Y2_2). */
public interface Y2_2 {
}
