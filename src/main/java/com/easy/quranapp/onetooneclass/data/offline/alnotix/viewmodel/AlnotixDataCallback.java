/*
 * Adapts AlnotixViewModel.applyFetchedData to a three-argument Kotlin function. Loading code can
 * hand back two lists and a map, and they are passed on together with the stored map. The kind
 * field selects a switch branch, but both branches cast p1 and p2 to List and p3 to Map and make
 * the same call, so every kind behaves alike.
 */
package com.easy.quranapp.onetooneclass.data.offline.alnotix.viewmodel;

import kotlin.jvm.functions.Function3;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AlnotixDataCallback implements Function3 {

    public final AlnotixViewModel viewModel;

    public final Map cache;

    public final int kind;

    public AlnotixDataCallback(AlnotixViewModel viewModel, LinkedHashMap cache, int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
        this.cache = cache;
    }

    /**
     * A wrongly typed argument fails its cast with ClassCastException; a null argument passes the
     * cast and is handed on.
     */
    @Override public final Object invoke(Object p1, Object p2, Object p3) {
        Map map;
        List list;
        List list2;
        Object obj;
        switch (kind){
            case 0:
                list = (List) p1;
                list2 = (List) p2;
                map = (Map) p3;
                obj = this.viewModel.applyFetchedData(this.cache, list, list2, map);
                break;
            default: 
                list = (List) p1;
                list2 = (List) p2;
                map = (Map) p3;
                obj = this.viewModel.applyFetchedData(this.cache, list, list2, map);
                break;
        }
        return obj;
    }
}
