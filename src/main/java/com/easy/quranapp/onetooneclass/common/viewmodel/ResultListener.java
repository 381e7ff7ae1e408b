/*
 * Forwards a successful task result unchanged to a one-argument callback; both kinds do the same
 * thing, and the callback's return value is discarded.
 */
package com.easy.quranapp.onetooneclass.common.viewmodel;

import kotlin.jvm.functions.Function1;

import tasks.SuccessListener;

public final class ResultListener implements SuccessListener {
    public final int kind;
    public final Function1 callback;

    /**
     * The argument order puts kind first, unlike the sibling listeners, which take it last.
     */
    public ResultListener(int kind, Function1 oneArgFunction) {
        this.kind = kind;
        this.callback = oneArgFunction;
    }

    @Override // tasks.SuccessListener
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                this.callback.invoke(result);
                return;
            default:
                this.callback.invoke(result);
                return;
        }
    }
}
