package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal adapter-initialization manager (R8 name ml); plain: records nothing. */
public class ml {
    public final Listeners l = new Listeners();
    public final Listeners o = new Listeners();
    public final qs p = new qs();

    public void d(String adapter, int latencyMillis, String description, boolean ready) {
    }

    public static class Listeners {
        public void a(String adapter, String state) {
        }

        public void c(String adapter) {
        }

        public void f(String adapter, String state) {
        }

        public void E(String adapter) {
        }
    }
}
