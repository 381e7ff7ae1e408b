/*
 * Supplies objects of many unrelated types (services, ad loaders, dialogs, repositories and data
 * sources) from one zero-argument Kotlin callback, with the kind chosen at construction picking
 * the type. invoke returns Object, so each caller must cast the result to the type its kind
 * produces. A kind paired with the wrong cast fails with ClassCastException at the caller, not
 * here.
 */
package com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui;

import app.ui.dialog.ConfirmDialogController;

import app.ui.dialog.DialogHolder;

import app.quran.QuranPages;

import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer;
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent;
import com.easy.quranapp.onetooneclass.managers.threads.AlarmTriggerThread;

import hajjdata.SyvoRixRepository;

import hajjdata.SyvoRixDataSource;

import repository.PreferencesRepository;

import kotlin.jvm.functions.Function0;

import ads.BannerAdLoader;

// kind selects which instance is created.
public final class SyvoRixServiceFactory implements Function0 {
    /**
     * Fixed at construction, so one instance always produces the same type. Values outside 0 to
     * 28, negatives included, go to the default branch.
     */
    public final int kind;

    public SyvoRixServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Every call builds a new object and nothing is cached, so a caller that needs one shared
        // instance must keep the first result. DIComponent comes from 0, 2, 3, 4, 6, 10, 11, 14,
        // 20, 22, 25 and every unlisted value. NativeAdDisplayer comes from 1, 5, 13 and 19.
        // PreferencesRepository comes from 16, 23 and 28, SyvoRixRepository from 18, 21 and 24,
        // and ConfirmDialogController from 7 and 27.
        switch (this.kind) {
            case 0:
                return new DIComponent();
            case 1:
                return new NativeAdDisplayer();
            case 2:
                return new DIComponent();
            case 3:
                return new DIComponent();
            case 4:
                return new DIComponent();
            case 5:
                return new NativeAdDisplayer();
            case 6:
                return new DIComponent();
            case 7:
                return new ConfirmDialogController();
            case 8:
                // Kinds 8, 9, 12, 15, 17 and 26 are the only ones whose type no other listed kind
                // produces. This type is written with its full package name because it is not
                // imported.
                return new com.landavo.sonicopt.manager.PrayerTimeManager();
            case 9:
                // The object is only built here; this method neither starts it nor runs it.
                return new AlarmTriggerThread();
            case 10:
                return new DIComponent();
            case 11:
                return new DIComponent();
            case 12:
                return new BannerAdLoader();
            case 13:
                return new NativeAdDisplayer();
            case 14:
                return new DIComponent();
            case 15:
                return new QuranPages();
            case 16:
                return new PreferencesRepository();
            case 17:
                return new DialogHolder();
            case 18:
                return new SyvoRixRepository();
            case 19:
                return new NativeAdDisplayer();
            case 20:
                return new DIComponent();
            case 21:
                return new SyvoRixRepository();
            case 22:
                return new DIComponent();
            case 23:
                return new PreferencesRepository();
            case 24:
                return new SyvoRixRepository();
            case 25:
                return new DIComponent();
            case 26:
                return new SyvoRixDataSource();
            case 27:
                return new ConfirmDialogController();
            case 28:
                return new PreferencesRepository();
            default:
                // An unknown kind returns an object instead of throwing. A wrong kind therefore
                // shows up only later, at the caller's cast or when the object is used.
                return new DIComponent();
        }
    }
}
