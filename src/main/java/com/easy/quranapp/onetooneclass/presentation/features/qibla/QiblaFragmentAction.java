/*
 * Wraps one call to the fragment's requestLocationLauncher, passing the stored permission array,
 * as a no-argument Kotlin function that returns Unit, so it can go wherever a Function0 is
 * expected.
 */
package com.easy.quranapp.onetooneclass.presentation.features.qibla;

import kotlin.Unit;

public final class QiblaFragmentAction implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final String[] permissions;
    public final QiblaFragment fragment;

    public QiblaFragmentAction(QiblaFragment qiblaFragment, String[] permissions, int i) {
        this.id = i;
        this.permissions = permissions;
        this.fragment = qiblaFragment;
    }

    @Override
    public final Object invoke() {
        String[] permissions = this.permissions;
        QiblaFragment qiblaFragment = this.fragment;
        switch (this.id) {
            // Id 0 catches and prints any exception the launch throws; every other id lets the
            // exception reach the caller.
            case 0:
                try {
                    qiblaFragment.requestLocationLauncher.launch(permissions);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Unit.INSTANCE;
            default:
                qiblaFragment.requestLocationLauncher.launch(permissions);
                return Unit.INSTANCE;
        }
    }
}
