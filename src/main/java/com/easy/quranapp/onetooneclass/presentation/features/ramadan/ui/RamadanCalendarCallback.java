/*
 * A Function0 that launches the fragment's activityLauncher with the permission array given at
 * construction, with caseId choosing whether failures are caught. Each call returns Unit.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RamadanCalendarCallback implements Function0 {
    public final int caseId;
    public final RamadanCalendarFragment fragment;
    public final String[] permissions;

    public RamadanCalendarCallback(RamadanCalendarFragment ramadanCalendarFragment, String[] strArr, int i) {
        this.caseId = i;
        this.fragment = ramadanCalendarFragment;
        this.permissions = strArr;
    }

    @Override
    public final Object invoke() {
        // With caseId 0, any Exception from launch is printed and swallowed, and Unit is still
        // returned. Every other caseId lets an exception from launch propagate to the caller.
        switch (this.caseId) {
            case 0:
                RamadanCalendarFragment ramadanCalendarFragment = this.fragment;
                String[] strArr = this.permissions;
                try {
                    ramadanCalendarFragment.activityLauncher.launch(strArr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            default:
                RamadanCalendarFragment ramadanCalendarFragment2 = this.fragment;
                ramadanCalendarFragment2.activityLauncher.launch(this.permissions);
                return Unit.INSTANCE;
        }
    }
}
