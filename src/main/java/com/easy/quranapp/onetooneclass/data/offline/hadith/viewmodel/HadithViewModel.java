/*
 * Loads a hadith list into hadithList and returns early when context is null. fetchHadithList
 * loads only once: after hadithList holds a value, later calls return at once. refreshHadithList
 * reloads on every call. Both set isLoading to TRUE and then call run() directly on a new
 * HadithFetchCoroutine or HadithRefreshCoroutine.
 */
package com.easy.quranapp.onetooneclass.data.offline.hadith.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.home.HomeRepository;

import com.easy.quranapp.onetooneclass.presentation.home.models.HomeFeedHadithItem;

import java.util.List;

public final class HadithViewModel extends ViewModel {

    public final HomeRepository repository = new HomeRepository(0);
    
    public final MutableLiveData<List<HomeFeedHadithItem>> hadithList = new MutableLiveData<>();
    
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    
    public HadithViewModel() {
        super();
    }

    public final void fetchHadithList(Context context) {
        if (context == null) {
            return;
        }
        if (this.hadithList.getValue() != null) return;
        // setValue is only allowed on the main thread, so this method must be called from it.
        this.isLoading.setValue(Boolean.TRUE);
        new HadithFetchCoroutine(this, context).run();
    }

    public final void refreshHadithList(Context context) {
        if (context == null) {
            return;
        }
        this.isLoading.setValue(Boolean.TRUE);
        new HadithRefreshCoroutine(this, context).run();
    }
}
