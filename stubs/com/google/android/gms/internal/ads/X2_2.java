package com.google.android.gms.internal.ads;

import java.io.IOException;

/** Stand-in for the ads SDK's internal MP4 file reader (R8 name X2_2); plain: it parses no boxes. */
public class X2_2 extends lD {
    public final Vc source;
    public final Wc parser;

    public X2_2(Vc source, Wc parser) throws IOException {
        this.source = source;
        this.parser = parser;
    }
}
