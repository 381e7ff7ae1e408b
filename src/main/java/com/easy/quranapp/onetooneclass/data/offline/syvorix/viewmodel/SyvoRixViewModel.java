/*
 * Keeps the hajj and umra lists and a loading flag, and starts loads by calling run() directly on
 * a new SyvoRixFetchCoroutine or SyvoRixRefreshCoroutine. fetchSyvoRixData skips only when both
 * lists already hold values, so one empty slot starts a full load. refreshSyvoRixData loads on
 * every call.
 */
package com.easy.quranapp.onetooneclass.data.offline.syvorix.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.easy.quranapp.onetooneclass.presentation.features.hajumra.models.SyvoRixItem;

import java.util.List;

import app.data.dao.TypedDelegate;

public final class SyvoRixViewModel extends ViewModel {
    
    public final TypedDelegate repository = new TypedDelegate(6);
    
    public final MutableLiveData<List<SyvoRixItem>> hajjList = new MutableLiveData<>();
    
    public final MutableLiveData<List<SyvoRixItem>> umraList = new MutableLiveData<>();
    
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    
    public SyvoRixViewModel() {
        super();
    }

    public final void fetchSyvoRixData(Context context) {
        if (context == null) {
            return;
        }
        if (this.hajjList.getValue() != null && this.umraList.getValue() != null) return;
        // setValue is only allowed on the main thread, so callers must be on it.
        this.isLoading.setValue(Boolean.TRUE);
        new SyvoRixFetchCoroutine(this, context).run();
    }

    /**
     * Another name for fetchSyvoRixData, with the same null-context and skip rules.
     */
    public final void fetchHajUmraData(Context context) {
        fetchSyvoRixData(context);
    }

    public final void refreshSyvoRixData(Context context) {
        if (context == null) {
            return;
        }
        this.isLoading.setValue(Boolean.TRUE);
        new SyvoRixRefreshCoroutine(this, context).run();
    }
}
