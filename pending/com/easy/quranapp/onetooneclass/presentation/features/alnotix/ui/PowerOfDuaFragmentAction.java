package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui;

import kotlin.Unit;

import functions.ZeroArgFunction;

import com.easy.quranapp.onetooneclass.managers.koin.DIComponent;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

// kind 0 navigates, any other value advances the stored level and refreshes the fragment.
public final class PowerOfDuaFragmentAction implements ZeroArgFunction {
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
                DIComponent value = (DIComponent) fragment.koinManagerLazy.getValue();
                // The level is read from preferences on each call, so each step starts from the
                // stored value.
                int level = value.getPreferenceManager().getLevel();
                // Cycles the level 0 -> 1 -> 2 -> 3 -> 4 -> 0.
                if (level == 0) {
                    value.getPreferenceManager().setLevel(1);
                } else if (level == 1) {
                    value.getPreferenceManager().setLevel(2);
                } else if (level == 2) {
                    value.getPreferenceManager().setLevel(3);
                } else if (level != 3) {
                    value.getPreferenceManager().setLevel(0);
                } else {
                    value.getPreferenceManager().setLevel(4);
                }
                // These refreshes run after setLevel, so they can read the new level.
                fragment.updateLevelViews();
                fragment.updateContent();
                return Unit.INSTANCE;
        }
    }
}
