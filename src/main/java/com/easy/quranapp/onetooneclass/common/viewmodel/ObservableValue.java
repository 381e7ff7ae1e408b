/*
 * Holds a PlayingSuraModel in a MutableLiveData and exposes it only through a mapped LiveData, so
 * observers see the mapped form.
 */
package com.easy.quranapp.onetooneclass.common.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import di.ModuleLambda;

import quran.model.PlayingSuraModel;

public final class ObservableValue {
    public final MutableLiveData<Object> _value = new MutableLiveData<>();
    /**
     * Transformations.map applies the mapping only while this LiveData has active observers.
     */
    public final LiveData<Object> value = Transformations.map(_value, new ModuleLambda(13));
    // The same mapped value under the name its observers use.
    public final LiveData<Object> transformed = value;

    public final void setValue(PlayingSuraModel playingSuraModel) {
        this._value.setValue(playingSuraModel);
    }
}
