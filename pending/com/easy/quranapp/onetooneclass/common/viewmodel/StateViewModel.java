package com.easy.quranapp.onetooneclass.common.viewmodel;

import androidx.lifecycle.L_2;
import androidx.lifecycle.ViewModel;

/**
 * Two separate data holders, each created once per view model.
 */
public final class StateViewModel extends ViewModel {
    public final L_2 _primaryData = new L_2();

    public final L_2 _secondaryData = new L_2();
}
