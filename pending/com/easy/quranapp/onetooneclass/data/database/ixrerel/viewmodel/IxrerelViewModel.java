package com.easy.quranapp.onetooneclass.data.database.ixrerel.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g_2;
import androidx.lifecycle.k_2;

import kotlinx.coroutines.x_2;

import ixrerel.IxrerelRepository;

public final class IxrerelViewModel extends ViewModel {

    public final IxrerelRepository repository;

    public final g_2 firstList;
    public final g_2 secondList;
    public final g_2 thirdList;

    /**
     * A null repository throws NullPointerException here, since its three lists are read at once.
     */
    public IxrerelViewModel(IxrerelRepository repository) {
        this.repository = repository;

        this.firstList = k_2.a(repository.firstList);
        this.secondList = k_2.a(repository.secondList);
        this.thirdList = k_2.a(repository.thirdList);
    }
    public final void updateFavoriteStatus(int id) {
        // Passes null and 3 where the other view models pass F_2.b and 2.
        x_2.o(k_2.j(this), null, new IxrerelViewModel$updateFavoriteStatus$1(this, id, null), 3);
    }
}
