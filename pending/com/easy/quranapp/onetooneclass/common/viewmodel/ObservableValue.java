package com.easy.quranapp.onetooneclass.common.viewmodel;

import androidx.lifecycle.K_2;
import androidx.lifecycle.L_2;
import androidx.lifecycle.k_2;

import di.ModuleLambda;

import quran.model.PlayingSuraModel;

public final class ObservableValue {
    public final L_2 _value = new L_2();
    public final K_2 value = k_2.l(_value, new ModuleLambda(13));

    /**
     * Writes only to _value. The value field was derived from _value when this object was
     * constructed.
     */
    public final void setValue(PlayingSuraModel playingSuraModel) {
        this._value.l(playingSuraModel);
    }
}
