package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal click reporter (R8 name Sk). */
public class Sk {
}
