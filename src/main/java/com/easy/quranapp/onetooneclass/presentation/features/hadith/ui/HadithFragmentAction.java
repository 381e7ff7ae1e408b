/*
 * Implements a zero-argument Kotlin callback for the hadith fragment. Kind 0 returns a new
 * adapter, kind 1 makes a navigation call and returns Unit, and any other kind opens a dialog and
 * returns Unit.
 */
package com.easy.quranapp.onetooneclass.presentation.features.hadith.ui;

import app.data.dao.TypedDelegate;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import helpers.DialogHelper;

import com.easy.quranapp.onetooneclass.managers.koin.DIComponent;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

import hadithlist.HadithAdapter;

// kind 0 creates the adapter, 1 navigates, any other value shows a dialog.
public final class HadithFragmentAction implements Function0 {
    public final int kind;
    public final HadithFragment fragment;

    public HadithFragmentAction(HadithFragment hadithFragment, int kind) {
        this.kind = kind;
        this.fragment = hadithFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        HadithFragment hadithFragment = this.fragment;
        switch (kind) {
            case 0:
                // A new adapter is built on each call, so a caller that needs one shared adapter
                // must keep the first result.
                return new HadithAdapter(hadithFragment);
            case 1:
                CommonExtensionsKt.launchWhenCreatedAt(2131296783, hadithFragment);
                return Unit.INSTANCE;
            default:
                // The dialog style is read from preferences at call time.
                DialogHelper.showDialog(hadithFragment.t(), new DIComponent().getPreferenceManager().getDialogStyle(), false, new TypedDelegate(hadithFragment, 26));
                return Unit.INSTANCE;
        }
    }
}
