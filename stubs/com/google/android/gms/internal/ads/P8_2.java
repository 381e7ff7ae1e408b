package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal adapter-initialization callback interface (R8 name P8_2). */
public interface P8_2 {
    void B(String error);

    void a();
}
