package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ads SDK's internal MP4 box container (R8 name lD): its child boxes in L. */
public class lD implements Y2_2 {
    public static final Object M = new Object();
    public Object c;
    public Object I = M;
    public final List<Object> L = new ArrayList<>();
}
