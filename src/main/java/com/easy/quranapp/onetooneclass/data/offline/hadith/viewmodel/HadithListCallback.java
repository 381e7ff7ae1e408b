/*
 * Wraps a one-argument Kotlin function that takes a List and publishes it to a HadithViewModel.
 * With kind 0 the list goes through HadithFetchCoroutine.Companion, and with any other value
 * through HadithRefreshCoroutine.Companion. Both branches return Unit.
 */
package com.easy.quranapp.onetooneclass.data.offline.hadith.viewmodel;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class HadithListCallback implements Function1 {

    public final int kind;

    public final HadithViewModel viewModel;

    public HadithListCallback(HadithViewModel viewModel, int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * A non-List argument fails the cast with ClassCastException; null passes the cast and is
     * handed on.
     */
    @Override public final Object invoke(Object p1) {
        List list;
        Object obj;
        switch (kind){
          case 0:
            list = (List) p1;
            HadithFetchCoroutine.Companion.publishHadithList(this.viewModel, list);
            obj = kotlin.Unit.INSTANCE;
            break;
          default:
            list = (List) p1;
            HadithRefreshCoroutine.Companion.publishHadithList(this.viewModel, list);
            obj = kotlin.Unit.INSTANCE;
            break;
        }
        return obj;
    }
}
