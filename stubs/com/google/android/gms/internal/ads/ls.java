package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal adapter status builder (R8 name ls). */
public class ls {
    public String description = "";
    public boolean ready;

    public void p(String description) {
        this.description = description;
    }

    public void e(boolean ready) {
        this.ready = ready;
    }

    public Object k() {
        return this;
    }
}
