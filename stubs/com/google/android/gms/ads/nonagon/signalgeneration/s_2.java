package com.google.android.gms.ads.nonagon.signalgeneration;

/** Stand-in for the ads SDK's internal generated signals (R8 name s_2). */
public class s_2 {
}
