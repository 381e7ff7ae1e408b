package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

/** Stand-in for Firebase A/B testing's registrar (not served): its component factory provides nothing. */
public class AbtRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
