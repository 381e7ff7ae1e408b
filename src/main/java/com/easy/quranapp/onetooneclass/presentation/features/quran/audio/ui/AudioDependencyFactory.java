/*
 * Function0 that creates a new dependency object each time it is invoked, choosing the class by an
 * integer id fixed at construction. Ids 0 to 28 map to specific types. Any other id, whether
 * negative or above 28, falls through to a new PreferencesRepository. Nothing is cached, so every
 * invoke returns a fresh instance, and keeping a single shared instance is up to whoever holds the
 * result.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui;

import repository.PreferencesRepository;

import providers.DataProvider;

import app.quran.QuranPages;

import app.ui.dialog.ActionDialogController;

import app.ui.dialog.ConfirmDialogController;

import com.easy.quranapp.onetooneclass.managers.koin.DIComponent;

import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer;

public final class AudioDependencyFactory implements kotlin.jvm.functions.Function0 {
    public final int id;

    public AudioDependencyFactory(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        // DIComponent for 2, 5, 9, 12, 14, 16, 17, 18, 20, 22, 24 and 27; DataProvider for 1, 4,
        // 8, 23 and 26; PreferencesRepository for 0, 7, 10 and 13; QuranPages for 15 and 19;
        // NativeAdDisplayer for 11 and 21; ActionDialogController for 3 and 25;
        // ConfirmDialogController for 6 and 28.
        switch (this.id) {
            case 0:
                return new PreferencesRepository();
            case 1:
                return new DataProvider();
            case 2:
                return new DIComponent();
            case 3:
                return new ActionDialogController();
            case 4:
                return new DataProvider();
            case 5:
                return new DIComponent();
            case 6:
                return new ConfirmDialogController();
            case 7:
                return new PreferencesRepository();
            case 8:
                return new DataProvider();
            case 9:
                return new DIComponent();
            case 10:
                return new PreferencesRepository();
            case 11:
                return new NativeAdDisplayer();
            case 12:
                return new DIComponent();
            case 13:
                return new PreferencesRepository();
            case 14:
                return new DIComponent();
            case 15:
                return new QuranPages();
            case 16:
                return new DIComponent();
            case 17:
                return new DIComponent();
            case 18:
                return new DIComponent();
            case 19:
                return new QuranPages();
            case 20:
                return new DIComponent();
            case 21:
                return new NativeAdDisplayer();
            case 22:
                return new DIComponent();
            case 23:
                return new DataProvider();
            case 24:
                return new DIComponent();
            case 25:
                return new ActionDialogController();
            case 26:
                return new DataProvider();
            case 27:
                return new DIComponent();
            case 28:
                return new ConfirmDialogController();
            default:
                return new PreferencesRepository();
        }
    }
}
