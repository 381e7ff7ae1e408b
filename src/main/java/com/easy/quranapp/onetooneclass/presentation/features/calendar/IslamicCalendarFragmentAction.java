/*
 * Holds a fragment, a permission array and a kind. On each invoke it passes that same array to the
 * fragment's permissionLauncher and returns Unit. The kind decides only what happens when launch
 * throws.
 */
package com.easy.quranapp.onetooneclass.presentation.features.calendar;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

// Requests the given permissions; kind 0 ignores any failure.
public final class IslamicCalendarFragmentAction implements Function0 {
    public final int kind;
    public final IslamicCalendarFragment fragment;
    public final String[] permissions;

    public IslamicCalendarFragmentAction(IslamicCalendarFragment fragment, String[] permissions, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.permissions = permissions;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        IslamicCalendarFragment fragment = this.fragment;
        String[] permissions = this.permissions;
        switch (kind) {
            case 0:
                try {
                    // Any Exception thrown by launch is printed and swallowed, and Unit is still
                    // returned.
                    fragment.permissionLauncher.launch(permissions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            default:
                // Here an exception from launch is not caught and reaches whoever called invoke.
                fragment.permissionLauncher.launch(permissions);
                return Unit.INSTANCE;
        }
    }
}
