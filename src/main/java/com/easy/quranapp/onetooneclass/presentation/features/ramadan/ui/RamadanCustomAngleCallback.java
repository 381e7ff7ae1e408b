/*
 * A Function0 that, by caseId, either passes the RamadanCustomAngleFragment's destination id to
 * launchWhenCreatedAt or opens an angle dialog for Fajr or Isha. Each dialog offers the fragment's
 * angles list as choices, starts from the current angle read from the repository, and hands the
 * pick to a RamadanAngleSaver. Each branch returns Unit.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui;

import androidx.fragment.app.FragmentActivity;

import com.easy.quranapp.onetooneclass.R;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

import kotlin.Unit;
import dialogs.DialogHelper;
import kotlin.jvm.functions.Function0;

public final class RamadanCustomAngleCallback implements Function0 {
    public final int caseId;
    public final RamadanCustomAngleFragment fragment;

    public RamadanCustomAngleCallback(RamadanCustomAngleFragment ramadanCustomAngleFragment, int i) {
        this.caseId = i;
        this.fragment = ramadanCustomAngleFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                CommonExtensionsKt.launchWhenCreatedAt(R.id.ramadanCustomAngleFragment, this.fragment);
                return Unit.INSTANCE;
            case 1:
                RamadanCustomAngleFragment ramadanCustomAngleFragment = this.fragment;
                FragmentActivity host = ramadanCustomAngleFragment.t();
                String stringOrEmpty = CommonExtensionsKt.getStringOrEmpty(ramadanCustomAngleFragment.t(), R.string.fajr_angle);
                Double fajrAngle = ramadanCustomAngleFragment.getKoinManager().getQuranRepository().getFajrAngle();
                // Fajr is paired with RamadanAngleSaver case 1 and Isha below with case 0, the
                // reverse of this callback's own numbering, so change both sides together when
                // renumbering.
                DialogHelper.showAngleDialog(host, stringOrEmpty, ramadanCustomAngleFragment.angles, fajrAngle, new RamadanAngleSaver(ramadanCustomAngleFragment, 1));
                return Unit.INSTANCE;
            // Every caseId other than 0 and 1, for example 2 or 5, opens the Isha dialog.
            default:
                RamadanCustomAngleFragment ramadanCustomAngleFragment2 = this.fragment;
                FragmentActivity host2 = ramadanCustomAngleFragment2.t();
                String stringOrEmpty2 = CommonExtensionsKt.getStringOrEmpty(ramadanCustomAngleFragment2.t(), R.string.isha_angle);
                Double ishaAngle = ramadanCustomAngleFragment2.getKoinManager().getQuranRepository().getIshaAngle();
                DialogHelper.showAngleDialog(host2, stringOrEmpty2, ramadanCustomAngleFragment2.angles, ishaAngle, new RamadanAngleSaver(ramadanCustomAngleFragment2, 0));
                return Unit.INSTANCE;
        }
    }
}
