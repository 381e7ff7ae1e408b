/*
 * Wraps a CustomAngleFragment and an action code in a no-argument Kotlin function, so one class
 * can serve several callbacks. Code 0 calls launchWhenCreatedAt with the fragment's own
 * destination id. Code 1 opens the angle dialog for Fajr, and any other code opens it for Isha.
 * Each dialog starts from the angle stored in settings and offers the fragment's angleOptions.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui;

import com.easy.quranapp.onetooneclass.R;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

import dialogs.DialogHelper;

public final class CustomAngleAction implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final CustomAngleFragment fragment;

    public CustomAngleAction(CustomAngleFragment customAngleFragment, int i9) {
        this.action = i9;
        this.fragment = customAngleFragment;
    }

    @Override
    public final Object invoke() {
        // The code is not range-checked, so 2, -1 or any value other than 0 and 1 reaches the Isha
        // branch.
        switch (this.action) {
            case 0:
                CommonExtensionsKt.launchWhenCreatedAt(R.id.customAngleFragment, this.fragment);
                return kotlin.Unit.INSTANCE;
            case 1:
                CustomAngleFragment customAngleFragment = this.fragment;
                // The callback code is 1 here and 0 for Isha, so callback codes do not match
                // action codes.
                DialogHelper.showAngleDialog(customAngleFragment.t(), CommonExtensionsKt.getStringOrEmpty(customAngleFragment.t(), R.string.fajr), customAngleFragment.angleOptions, customAngleFragment.getKoinManager().getSettings().getFajrAngle(), new CustomAngleCallback(customAngleFragment, 1));
                return kotlin.Unit.INSTANCE;
            default:
                CustomAngleFragment customAngleFragment2 = this.fragment;
                DialogHelper.showAngleDialog(customAngleFragment2.t(), CommonExtensionsKt.getStringOrEmpty(customAngleFragment2.t(), R.string.isha), customAngleFragment2.angleOptions, customAngleFragment2.getKoinManager().getSettings().getIshaAngle(), new CustomAngleCallback(customAngleFragment2, 0));
                return kotlin.Unit.INSTANCE;
        }
    }
}
