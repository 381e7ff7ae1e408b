package com.google.firebase.messaging;

/** Stand-in for an R8-merged Firebase messaging token job (n); it has no token. */
public class n {
    public Object a() throws Exception {
        return null;
    }
}
