package com.easy.quranapp.onetooneclass.data.offline.ramadan.viewmodel;

import app.ramadan.RamadanDataSource;

import androidx.lifecycle.L_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k_2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.x_2;

public final class RamadanViewModel extends ViewModel {
    public final RamadanDataSource ramadanRepository;
    public final L_2 ramadanList;

    public RamadanViewModel(RamadanDataSource ramadanDataSource) {
        this.ramadanRepository = ramadanDataSource;
        this.ramadanList = new L_2();
    }

    /**
     * Unlike the home feed, nothing here checks whether ramadanList already holds data, so every
     * call starts another fetch.
     */
    public final void fetchRamadanList() {
        x_2.o(k_2.j(this), Dispatchers.b, new RamadanViewModel$fetchingRamadanList$1(this, null), 2);
    }
}
