package com.easy.quranapp.onetooneclass.data.offline.hadith.viewmodel;

import android.content.Context;

import androidx.lifecycle.L_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k_2;

import app.home.HomeRepository;

import kotlinx.coroutines.F_2;
import kotlinx.coroutines.x_2;

public final class HadithViewModel extends ViewModel {

    /**
     * Created here rather than passed in, so each view model holds its own HomeRepository(0).
     */
    public final HomeRepository repository = new HomeRepository(0);
    
    public final L_2 hadithList = new L_2();
    
    public final L_2 isLoading = new L_2();
    
    public HadithViewModel() {
        super();
    }

    public final void fetchHadithList(Context context) {
        if (context == null) {
            return;
        }
        // Any non-null hadithList ends the call, so only refreshHadithList reloads once data is
        // present.
        if (this.hadithList.d() != null) return;
        this.isLoading.i(Boolean.TRUE);
        x_2.o(k_2.j(this), F_2.b, new HadithViewModel$fetchHadithList$1(this, context, null), 2);
    }

    public final void refreshHadithList(Context context) {
        if (context == null) {
            return;
        }
        this.isLoading.i(Boolean.TRUE);
        x_2.o(k_2.j(this), F_2.b, new HadithViewModel$refreshHadithList$1(this, context, null), 2);
    }
}
