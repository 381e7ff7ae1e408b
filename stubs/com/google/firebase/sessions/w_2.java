package com.google.firebase.sessions;

/** Stand-in for an R8-renamed Firebase sessions flow transform. */
public class w_2 {
}
