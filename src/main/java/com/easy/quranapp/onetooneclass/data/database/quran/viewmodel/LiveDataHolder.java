/*
 * Holds a LiveData made by Transformations.map from a new MutableLiveData through
 * ModuleLambda(19). The map applies that function to each value the source emits.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import di.ModuleLambda;

public final class LiveDataHolder {

    public final LiveData liveData;

    public LiveDataHolder() {
        Transformations.map(new MutableLiveData(), new ModuleLambda(19));
        liveData = Transformations.map(new MutableLiveData(), new ModuleLambda(19));
    }
}
