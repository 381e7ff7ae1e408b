/*
 * Adapts a two-argument Kotlin function that receives two lists and publishes them to a
 * SyvoRixViewModel. With kind 0 the lists go to SyvoRixFetchCoroutine.Companion, and with any
 * other kind to SyvoRixRefreshCoroutine.Companion; both branches return Unit. p1 and p2 are handed
 * on unchanged as the first and second list, so their order must match what the publisher expects.
 */
package com.easy.quranapp.onetooneclass.data.offline.syvorix.viewmodel;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final class SyvoRixDataCallback implements Function2 {

    public final int kind;

    public final SyvoRixViewModel viewModel;

    public SyvoRixDataCallback(SyvoRixViewModel viewModel, int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override public final Object invoke(Object p1, Object p2) {
        List list;
        List list2;
        Object obj;
        switch (kind){
            case 0:
                list = (List) p1;
                list2 = (List) p2;
                SyvoRixFetchCoroutine.Companion.publishSyvoRixData(this.viewModel, list, list2);
                obj = kotlin.Unit.INSTANCE;
                break;
            default:
                list = (List) p1;
                list2 = (List) p2;
                SyvoRixRefreshCoroutine.Companion.publishSyvoRixData(this.viewModel, list, list2);
                obj = kotlin.Unit.INSTANCE;
                break;
        }
        return obj;
    }
}
