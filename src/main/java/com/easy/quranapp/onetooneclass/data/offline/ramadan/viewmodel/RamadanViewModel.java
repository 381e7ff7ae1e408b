/*
 * Loads the Ramadan list off the main thread for observers of ramadanList, which holds no value
 * until the fetch helper supplies one.
 */
package com.easy.quranapp.onetooneclass.data.offline.ramadan.viewmodel;

import ramadan.RamadanDataSource;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.easy.quranapp.onetooneclass.presentation.features.ramadan.models.RamadanItem;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RamadanViewModel extends ViewModel {
    public final RamadanDataSource ramadanRepository;
    public final MutableLiveData<List<RamadanItem>> ramadanList;

    public RamadanViewModel(RamadanDataSource ramadanDataSource) {
        this.ramadanRepository = ramadanDataSource;
        this.ramadanList = new MutableLiveData<>();
    }

    public final void fetchRamadanList() {
        // Runs in viewModelScope on the IO dispatcher, so the fetch never blocks the caller and is
        // cancelled when the ViewModel is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            RamadanViewModelFetchingRamadanListKt.fetchingRamadanList(this);
            return Unit.INSTANCE;
        });
    }
}
