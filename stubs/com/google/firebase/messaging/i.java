package com.google.firebase.messaging;

import android.content.Intent;

/** Stand-in for an R8-merged Firebase messaging intent job (i). */
public class i {
    public void a(Intent intent) {
    }
}
