/*
 * Implements a zero-argument Kotlin callback for the power-of-dua fragment. Kind 0 makes a
 * navigation call. Any other kind steps the stored content size and then asks the fragment to
 * redraw its background and text zoom.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.easy.quranapp.onetooneclass.managers.koin.DIComponent;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

// kind 0 navigates, any other value advances the stored level and refreshes the fragment.
public final class PowerOfDuaFragmentAction implements Function0 {
    public final int kind;
    public final PowerOfDuaFragment fragment;

    public PowerOfDuaFragmentAction(PowerOfDuaFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PowerOfDuaFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                CommonExtensionsKt.launchWhenCreatedAt(2131297159, fragment);
                return Unit.INSTANCE;
            default:
                DIComponent value = fragment.getKoinManager();
                // Read once before the chain of checks, so every comparison uses the value stored
                // before this call.
                int level = value.getDataStore().getContentSize();
                // Cycles the level 0 -> 1 -> 2 -> 3 -> 4 -> 0.
                if (level == 0) {
                    value.getDataStore().setContentSize(1);
                } else if (level == 1) {
                    value.getDataStore().setContentSize(2);
                } else if (level == 2) {
                    value.getDataStore().setContentSize(3);
                } else if (level != 3) {
                    value.getDataStore().setContentSize(0);
                } else {
                    value.getDataStore().setContentSize(4);
                }
                // Both refresh calls run only after the new size has been written.
                fragment.updateBackgroundImage();
                fragment.applyTextZoom();
                return Unit.INSTANCE;
        }
    }
}
