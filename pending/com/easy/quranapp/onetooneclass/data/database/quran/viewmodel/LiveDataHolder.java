package com.easy.quranapp.onetooneclass.data.database.quran.viewmodel;

import androidx.lifecycle.K_2;
import androidx.lifecycle.L_2;
import androidx.lifecycle.k_2;

import di.ModuleLambda;

public final class LiveDataHolder {

    /**
     * Final, so it is set once in the constructor and never reassigned.
     */
    public final K_2 liveData;

    public LiveDataHolder() {
        k_2.l(new L_2(), new ModuleLambda(19));
        liveData = k_2.l(new L_2(), new ModuleLambda(19));
    }
}
