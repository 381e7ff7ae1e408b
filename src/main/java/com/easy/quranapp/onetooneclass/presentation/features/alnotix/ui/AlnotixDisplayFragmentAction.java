/*
 * Implements a zero-argument Kotlin callback for the display fragment. The kind, fixed at
 * construction, chooses between returning a new item adapter and making a navigation call that
 * returns Unit.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui;

import app.alnotix.ui.AlnotixItemAdapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

// kind 0 creates the item adapter, any other value navigates.
public final class AlnotixDisplayFragmentAction implements Function0 {
    public final int kind;
    public final AlnotixDisplayFragment fragment;

    public AlnotixDisplayFragmentAction(AlnotixDisplayFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        AlnotixDisplayFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // A new adapter is built on every call, so a caller that needs one adapter must
                // keep the first result.
                return new AlnotixItemAdapter(fragment);
            default:
                CommonExtensionsKt.launchWhenCreatedAt(2131296441, fragment);
                return Unit.INSTANCE;
        }
    }
}
