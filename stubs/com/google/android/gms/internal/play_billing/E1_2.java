/*
 * Keeps the client and the event set on one message; p, q, r, t and u overwrite the same event
 * field.
 */
package com.google.android.gms.internal.play_billing;

/** Stand-in for the billing library's internal log event message and its builder (R8 name E1_2). */
public final class E1_2 {
    public Object client;
    public Object event;

    public static Builder v() {
        return new Builder();
    }

    public static void p(E1_2 message, o1_2 event) {
        message.event = event;
    }

    public static void q(E1_2 message, q1_2 event) {
        message.event = event;
    }

    public static void r(E1_2 message, u1_2 event) {
        message.event = event;
    }

    public static void t(E1_2 message, H1_2 event) {
        message.event = event;
    }

    public static void u(E1_2 message, I1_2 event) {
        message.event = event;
    }

    /**
     * Always empty in this stub, so nothing set on the message reaches the bytes.
     */
    public byte[] toByteArray() {
        return new byte[0];
    }

    public static final class Builder {
        public Object c = new E1_2();

        public void h(x1_2 client) {
            ((E1_2) c).client = client;
        }

        public void f() {
        }

        public Object c() {
            return c;
        }
    }
}
