/*
 * Handles start/resume and pause events for an AudioDownloadManager download. Start or resume logs
 * the manager's downloadId and calls its onDownloadStarted. A pause only queues a RefreshRunnable
 * on the manager's handler to remove the notification, with no broadcast and no progress reset.
 */
package com.easy.quranapp.onetooneclass.managers.threads;

import android.os.Handler;
import android.util.Log;

import com.downloader.OnPauseListener;
import com.downloader.OnStartOrResumeListener;

public final class IxreRelDownloadCallback implements OnStartOrResumeListener, OnPauseListener {
    public final AudioDownloadManager owner;

    public IxreRelDownloadCallback(AudioDownloadManager menuListAdapter) {
        this.owner = menuListAdapter;
    }

    @Override
    public void onStartOrResume() {
        Log.d("exoDownload", "startAudioZipDownload: StartedOrResumed = " + owner.downloadId);
        owner.onDownloadStarted();
    }


    @Override
    public void onPause() {
        Handler handler = owner.getMainHandler();
        handler.post(new RefreshRunnable(owner, 0));
        Log.d("exoDownload", "startAudioZipDownload: Pause");
    }
}
