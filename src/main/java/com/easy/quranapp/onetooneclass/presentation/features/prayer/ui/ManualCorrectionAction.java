/*
 * Wraps a ManualCorrectionFragment and an action code in a no-argument Kotlin function. Code 0
 * calls launchWhenCreatedAt with the fragment's destination id. Codes 1 to 4 open an offset dialog
 * for Fajr, Dhuhr, Asr and Maghrib in that order, and the default branch opens it for Isha. Each
 * dialog gets t(), the prayer's label, the offset now stored in the settings from
 * getKoinManager(), and a ManualCorrectionCallback bound to the same fragment.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui;

import com.easy.quranapp.onetooneclass.R;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

import dialogs.DialogHelper;

public final class ManualCorrectionAction implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the branch in invoke. Every value outside 0 to 4, negatives included, ends in the
     * Isha branch.
     */
    public final int action;
    public final ManualCorrectionFragment fragment;

    public ManualCorrectionAction(ManualCorrectionFragment manualCorrectionFragment, int i9) {
        this.action = i9;
        this.fragment = manualCorrectionFragment;
    }

    @Override
    public final Object invoke() {
        // Every branch returns Unit, so callers get only the side effect.
        switch (this.action) {
            case 0:
                CommonExtensionsKt.launchWhenCreatedAt(R.id.manualCorrectionFragment, this.fragment);
                return kotlin.Unit.INSTANCE;
            case 1:
                ManualCorrectionFragment manualCorrectionFragment = this.fragment;
                // The stored offset is read each time invoke runs, so the dialog opens at the
                // latest saved value rather than one captured at construction.
                DialogHelper.showOffsetDialog(manualCorrectionFragment.t(), CommonExtensionsKt.getStringOrEmpty(manualCorrectionFragment.t(), R.string.fajr), manualCorrectionFragment.getKoinManager().getSettings().getFajrOffset(), new ManualCorrectionCallback(manualCorrectionFragment, 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                ManualCorrectionFragment manualCorrectionFragment2 = this.fragment;
                // Callback codes use a separate numbering: Fajr 1, Dhuhr 4, Asr 0, Maghrib 3, Isha
                // 2. Reordering these cases must keep each prayer with its own code.
                DialogHelper.showOffsetDialog(manualCorrectionFragment2.t(), CommonExtensionsKt.getStringOrEmpty(manualCorrectionFragment2.t(), R.string.dhuhr), manualCorrectionFragment2.getKoinManager().getSettings().getDhuhrOffset(), new ManualCorrectionCallback(manualCorrectionFragment2, 4));
                return kotlin.Unit.INSTANCE;
            case 3:
                ManualCorrectionFragment manualCorrectionFragment3 = this.fragment;
                DialogHelper.showOffsetDialog(manualCorrectionFragment3.t(), CommonExtensionsKt.getStringOrEmpty(manualCorrectionFragment3.t(), R.string.asr), manualCorrectionFragment3.getKoinManager().getSettings().getAsrOffset(), new ManualCorrectionCallback(manualCorrectionFragment3, 0));
                return kotlin.Unit.INSTANCE;
            case 4:
                ManualCorrectionFragment manualCorrectionFragment4 = this.fragment;
                DialogHelper.showOffsetDialog(manualCorrectionFragment4.t(), CommonExtensionsKt.getStringOrEmpty(manualCorrectionFragment4.t(), R.string.maghrib), manualCorrectionFragment4.getKoinManager().getSettings().getMaghribOffset(), new ManualCorrectionCallback(manualCorrectionFragment4, 3));
                return kotlin.Unit.INSTANCE;
            default:
                ManualCorrectionFragment manualCorrectionFragment5 = this.fragment;
                DialogHelper.showOffsetDialog(manualCorrectionFragment5.t(), CommonExtensionsKt.getStringOrEmpty(manualCorrectionFragment5.t(), R.string.isha), manualCorrectionFragment5.getKoinManager().getSettings().getIshaOffset(), new ManualCorrectionCallback(manualCorrectionFragment5, 2));
                return kotlin.Unit.INSTANCE;
        }
    }
}
