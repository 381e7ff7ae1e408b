/*
 * A Function0 bound to a RamadanFragment and a permission array that, when invoked, launches the
 * fragment's permissionLauncher with that array and returns Unit.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RamadanCallback implements Function0 {
    public final int caseId;
    public final RamadanFragment fragment;
    public final String[] permissions;

    public RamadanCallback(RamadanFragment ramadanFragment, String[] strArr, int i) {
        this.caseId = i;
        this.fragment = ramadanFragment;
        this.permissions = strArr;
    }

    @Override
    public final Object invoke() {
        // Only caseId 0 catches and prints an Exception from launch. Any other value, such as 1,
        // passes it on to whoever invoked this callback.
        switch (this.caseId) {
            case 0:
                RamadanFragment ramadanFragment = this.fragment;
                String[] strArr = this.permissions;
                try {
                    ramadanFragment.permissionLauncher.launch(strArr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            default:
                RamadanFragment ramadanFragment2 = this.fragment;
                ramadanFragment2.permissionLauncher.launch(this.permissions);
                return Unit.INSTANCE;
        }
    }
}
