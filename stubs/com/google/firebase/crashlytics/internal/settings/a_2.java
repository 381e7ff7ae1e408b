package com.google.firebase.crashlytics.internal.settings;

/** Stand-in for Crashlytics' internal settings provider (R8 name a_2). */
public class a_2 {
}
