package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

/** Stand-in for the ads SDK's internal MP4 byte source (R8 name Vc). */
public class Vc {
    public final ByteBuffer buffer;

    public Vc(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
