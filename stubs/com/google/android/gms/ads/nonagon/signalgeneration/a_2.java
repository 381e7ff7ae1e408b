package com.google.android.gms.ads.nonagon.signalgeneration;

/** Stand-in for the ads SDK's internal signal generator (R8 name a_2); plain: no click signals. */
public class a_2 {
    public String getClickSignals(String clickString) {
        return "";
    }
}
