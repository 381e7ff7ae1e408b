/*
 * Holds the Alnotix screen state in L_2 holders. Loading, refreshing and favorite toggling are
 * started by passing AlnotixViewModel$... objects, built from the context and this view model, to
 * x_2.o. Each entry point returns at once when context is null. fetchAlnotixData and
 * refreshAlnotixData set isLoading to TRUE before handing off, and nothing in this class sets it
 * back.
 */
package com.easy.quranapp.onetooneclass.data.offline.alnotix.viewmodel;

import android.content.Context;

import androidx.lifecycle.L_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k_2;

import app.livedata.SingleLiveEvent;

import com.easy.quranapp.onetooneclass.presentation.features.alnotix.models.AlnotixItem;

import java.util.LinkedHashMap;

import kotlinx.coroutines.F_2;
import kotlinx.coroutines.x_2;

import cache.ItemCache;

import azkaardao.ConsentFormHost;

public final class AlnotixViewModel extends ViewModel {

    public final ItemCache cache = new ItemCache(4);
    
    public final L_2 alnotixItems = new L_2();
    
    public final L_2 alnotixFavorites = new L_2();
    
    public final L_2 alnotixCategories = new L_2();
    
    public final L_2 isLoading = new L_2();
    
    public final SingleLiveEvent favoriteStore = new SingleLiveEvent();
    
    /**
     * Raw LinkedHashMap, so iteration follows the order in which keys were first put.
     */
    public final LinkedHashMap itemsById = new LinkedHashMap();
    
    /**
     * Not assigned anywhere in this class, so it stays null until set from outside.
     */
    public ConsentFormHost database;
    
    public AlnotixViewModel() {
        super();
    }

    public final void fetchAlnotixData(Context context) {
        if (context == null) {
            return;
        }
        // Skips only when alnotixFavorites and alnotixCategories both hold a value; alnotixItems is
        // not checked.
        if (this.alnotixFavorites.d() != null && this.alnotixCategories.d() != null) return;
        this.isLoading.i(Boolean.TRUE);
        x_2.o(k_2.j(this), F_2.b, new AlnotixViewModel$fetchAlnotixData$1(context, this, null), 2);
    }

    public final void refreshAlnotixData(Context context) {
        if (context == null) {
            return;
        }
        // No existing-value check, unlike fetchAlnotixData, so every call starts a new load.
        this.isLoading.i(Boolean.TRUE);
        x_2.o(k_2.j(this), F_2.b, new AlnotixViewModel$refreshAlnotixData$1(context, this, null), 2);
    }

    /**
     * position and isFavorite are only passed on to the toggle object. This method checks neither
     * and does not touch the L_2 holders itself.
     */
    public final void toggleFavorite(Context context, AlnotixItem alnotixItem, int position, boolean isFavorite) {
        if (context == null) {
            return;
        }
        x_2.o(k_2.j(this), F_2.b, new AlnotixViewModel$toggleFavorite$1(context, alnotixItem, this, isFavorite, position, null), 2);
    }
}
