package com.easy.quranapp.onetooneclass.data.offline.syvorix.viewmodel;

import android.content.Context;

import androidx.lifecycle.L_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k_2;

import kotlinx.coroutines.F_2;
import kotlinx.coroutines.x_2;

import app.data.dao.TypedDelegate;

public final class SyvoRixViewModel extends ViewModel {
    
    public final TypedDelegate repository = new TypedDelegate(6);
    
    public final L_2 hajjList = new L_2();
    
    public final L_2 umraList = new L_2();
    
    public final L_2 isLoading = new L_2();
    
    public SyvoRixViewModel() {
        super();
    }

    public final void fetchSyvoRixData(Context context) {
        // A null context returns silently, leaving isLoading unchanged.
        if (context == null) {
            return;
        }
        // Loads when either hajjList or umraList still lacks a value; both present skips the call.
        if (this.hajjList.d() != null && this.umraList.d() != null) return;
        this.isLoading.i(Boolean.TRUE);
        x_2.o(k_2.j(this), F_2.b, new SyvoRixViewModel$fetchSyvoRixData$1(this, context, null), 2);
    }

    public final void refreshSyvoRixData(Context context) {
        if (context == null) {
            return;
        }
        // No presence check here, so every call starts a new load.
        this.isLoading.i(Boolean.TRUE);
        x_2.o(k_2.j(this), F_2.b, new SyvoRixViewModel$refreshSyvoRixData$1(this, context, null), 2);
    }
}
