/*
 * Implements a zero-argument Kotlin callback for the category fragment. The kind chooses between a
 * navigation call and opening a dialog, and both paths return Unit.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui;

import kotlin.Unit;

import delegates.FragmentDelegate;

import kotlin.jvm.functions.Function0;

import helpers.DialogHelper;

import com.easy.quranapp.onetooneclass.managers.koin.DIComponent;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

// kind 0 navigates, any other value shows a dialog.
public final class AlnotixFragmentAction implements Function0 {
    public final int kind;
    public final AlnotixFragment fragment;

    public AlnotixFragmentAction(AlnotixFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        AlnotixFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                CommonExtensionsKt.launchWhenCreatedAt(2131296442, fragment);
                return Unit.INSTANCE;
            default:
                // A new DIComponent is made on each call to read the dialog style, so a changed
                // preference applies to the next dialog shown.
                DialogHelper.showDialog(fragment.t(), new DIComponent().getPreferenceManager().getDialogStyle(), false, new FragmentDelegate(fragment, 27));
                return Unit.INSTANCE;
        }
    }
}
