/*
 * Exposes three LiveData lists from IxrerelRepository and forwards favorite changes to it. The
 * lists are read from the repository once, in the constructor, so the getters keep returning those
 * same objects and any new data has to arrive through the LiveData itself. delete, removeFavorite
 * and updateFavoriteStatus all make the same repository call with the id.
 */
package com.easy.quranapp.onetooneclass.data.database.ixrerel.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.easy.quranapp.onetooneclass.data.database.ixrerel.entities.IxrerelEntity;

import java.util.List;

import ixrerel.IxrerelRepository;

public final class IxrerelViewModel extends ViewModel {

    public final IxrerelRepository repository;

    public final LiveData<List<IxrerelEntity>> firstList;
    public final LiveData<List<IxrerelEntity>> secondList;
    public final LiveData<List<IxrerelEntity>> thirdList;

    public IxrerelViewModel(IxrerelRepository repository) {
        this.repository = repository;

        this.firstList = repository.getFirstList();
        this.secondList = repository.getSecondList();
        this.thirdList = repository.getThirdList();
    }
    public final void updateFavoriteStatus(int id) {
        // Runs on the database's query executor.
        repository.updateFavoriteStatus(id);
    }

    // Names the 16-line lists read these by.
    public final LiveData<List<IxrerelEntity>> getJuz() {
        return firstList;
    }

    public final LiveData<List<IxrerelEntity>> getSurahList() {
        return secondList;
    }

    public final LiveData<List<IxrerelEntity>> getFavorites() {
        return thirdList;
    }

    /**
     * Does not remove a row here; it makes the same updateFavoriteStatus call as removeFavorite.
     */
    public final void delete(int id) {
        updateFavoriteStatus(id);
    }

    public final void removeFavorite(int id) {
        updateFavoriteStatus(id);
    }
}
