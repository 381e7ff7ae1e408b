/*
 * A Function0 whose caseId picks one of three actions for a RamadanCorrectionFragment: passing the
 * fragment's destination id to launchWhenCreatedAt, or opening a minutes dialog for the Sehri or
 * the Iftar correction. Each dialog opens with the minutes stored in the repository preferences
 * and hands a RamadanCorrectionMinutesSaver to DialogHelper, so the chosen value flows back
 * through that saver. Every branch returns Unit.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui;

import androidx.fragment.app.FragmentActivity;

import com.easy.quranapp.onetooneclass.R;
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

import kotlin.Unit;
import dialogs.DialogHelper;
import kotlin.jvm.functions.Function0;

public final class RamadanCorrectionCallback implements Function0 {
    public final int caseId;
    public final RamadanCorrectionFragment fragment;

    public RamadanCorrectionCallback(RamadanCorrectionFragment ramadanCorrectionFragment, int i) {
        this.caseId = i;
        this.fragment = ramadanCorrectionFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                CommonExtensionsKt.launchWhenCreatedAt(R.id.ramadanCorrectionFragment, this.fragment);
                return Unit.INSTANCE;
            case 1:
                RamadanCorrectionFragment ramadanCorrectionFragment = this.fragment;
                FragmentActivity host = ramadanCorrectionFragment.t();
                String stringOrEmpty = CommonExtensionsKt.getStringOrEmpty(ramadanCorrectionFragment.t(), R.string.sehri_ending_correction);
                // A missing key yields 0, so the dialog opens at zero minutes before any
                // correction has been stored.
                int sehriCorrectionMinutes = ((DIComponent) ramadanCorrectionFragment.diComponent.getValue()).getQuranRepository().preferences.getInt("sehri_correction_minutes", 0);
                DialogHelper.showMinutesDialog(host, stringOrEmpty, sehriCorrectionMinutes, new RamadanCorrectionMinutesSaver(ramadanCorrectionFragment, 0));
                return Unit.INSTANCE;
            default:
                RamadanCorrectionFragment ramadanCorrectionFragment2 = this.fragment;
                FragmentActivity host2 = ramadanCorrectionFragment2.t();
                String stringOrEmpty2 = CommonExtensionsKt.getStringOrEmpty(ramadanCorrectionFragment2.t(), R.string.iftar);
                int iftarCorrectionMinutes = ((DIComponent) ramadanCorrectionFragment2.diComponent.getValue()).getQuranRepository().preferences.getInt("iftar_correction_minutes", 0);
                // Any caseId other than 0 or 1 lands here, so the Iftar dialog is the fallback.
                // Its saver is built with case 1, while the Sehri saver above uses case 0.
                DialogHelper.showMinutesDialog(host2, stringOrEmpty2, iftarCorrectionMinutes, new RamadanCorrectionMinutesSaver(ramadanCorrectionFragment2, 1));
                return Unit.INSTANCE;
        }
    }
}
