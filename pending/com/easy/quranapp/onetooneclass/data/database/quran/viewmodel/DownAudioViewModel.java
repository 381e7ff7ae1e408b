/*
 * Exposes audio cache work to the UI: each public method wraps its arguments in a
 * DownAudioViewModel$... object and passes it to x_2, so the actual work is done in those objects.
 * The folder deletion object receives only the File, not this view model or its repository.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k_2;

import kotlin.coroutines.Continuation;

import com.easy.quranapp.onetooneclass.data.database.quran.repository.DownloadRepository;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.F_2;
import kotlinx.coroutines.x_2;

import audio.AudioCacheEntry;

public final class DownAudioViewModel extends ViewModel {

    public final DownloadRepository repository;

    public DownAudioViewModel(DownloadRepository repository) {
        this.repository = repository;
    }
    /**
     * The Continuation goes straight to x_2.x, and whatever that call returns is this method's
     * result.
     */
    public final Object getSuraCacheURLsByFolder(List<String> urls, String folder, Continuation $completion) {
        return x_2.x(F_2.b, new DownAudioViewModel$getSuraCacheURLsByFolder$2(this, urls, folder, null), $completion);
    }
    public final void insertSuraCacheURLs(AudioCacheEntry item) {
        x_2.o(k_2.j(this), F_2.b, new DownAudioViewModel$insertSuraCacheURLs$1(this, item, null), 2);
    }
    public final void deleteOfflineAudioFolder( File offlineFolderPath) {
        x_2.o(k_2.j(this), F_2.b, new DownAudioViewModel$deleteOfflineAudioFolder$1(offlineFolderPath, null), 2);
    }

}
