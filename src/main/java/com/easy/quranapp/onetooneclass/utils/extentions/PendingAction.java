package com.easy.quranapp.onetooneclass.utils.extentions;

import app.alnotix.ui.AlnotixItemAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

public final class PendingAction implements Function0 {
    public final int mode;
    public final int position;
    public final Object target;


    /**
     * The argument order (target, position, mode) differs from the field order.
     */
    public PendingAction(Object target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // Mode 0 needs target to be a Fragment. Every other mode casts it to AlnotixItemAdapter, so
        // a mismatched target throws ClassCastException.
        switch (mode) {
            case 0:
                Fragment fragment = (Fragment) target;
                // Navigates back only while the given destination is still the current one
                if (fragment.isAdded()) {
                    NavDestination entry =
                            NavHostFragment.findNavController(fragment).getCurrentDestination();
                    // Here position is compared as a destination id against the current entry's id,
                    // not as a list index.
                    if (entry != null && entry.getId() == position)
                        NavHostFragment.findNavController(fragment).navigateUp();
                }

                return Unit.INSTANCE;

            default:
                AlnotixItemAdapter adapter = (AlnotixItemAdapter) target;
                adapter.getOnAlnotixItemClickListener().onItemRemoved(position);
                return Unit.INSTANCE;
        }
    }
}
