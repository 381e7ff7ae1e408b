/*
 * Holds two untyped MutableLiveData values that survive configuration changes along with the view
 * model; the getters return the mutable objects themselves, so any caller can set new values.
 */
package com.easy.quranapp.onetooneclass.common.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StateViewModel extends ViewModel {
    public final MutableLiveData<Object> _primaryData = new MutableLiveData<>();

    public final MutableLiveData<Object> _secondaryData = new MutableLiveData<>();

    public final MutableLiveData<Object> getPrimaryData() {
        return _primaryData;
    }

    public final MutableLiveData<Object> getSecondaryData() {
        return _secondaryData;
    }
}
