/*
 * Handles start/resume and pause events of a download owned by a Download16LineWorker. On start or
 * resume it logs the worker's downloadId and calls the worker's onDownloadStarted. On pause it
 * broadcasts an idle status, queues removal of the worker's notification on its handler, and
 * zeroes the shared DownloadProgressState counters.
 */
package com.easy.quranapp.onetooneclass.managers.threads;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.downloader.OnPauseListener;
import com.downloader.OnStartOrResumeListener;

import progress.DownloadProgressState;

public final class AudioDownloadCallback implements OnStartOrResumeListener, OnPauseListener {
    public final Download16LineWorker owner;

    public AudioDownloadCallback(Download16LineWorker menuListAdapter) {
        this.owner = menuListAdapter;
    }

    @Override
    public void onStartOrResume() {
        Log.d("exoDownload", "startAudioZipDownload: StartedOrResumed = " + this.owner.downloadId);
        this.owner.onDownloadStarted();
    }

    @Override
    public void onPause() {
        Download16LineWorker download16LineWorker = this.owner;

        // Create an intent to be broadcasted
        Intent intent = new Intent("ixreRelQuranBroadCastAction");
        // Every flag is false and both byte counts are 0, so a receiver of this action sees no
        // download in progress.
        intent.putExtra("isDownloading", false);
        intent.putExtra("isCompleted", false);
        intent.putExtra("isError", false);
        intent.putExtra("currentProgress", 0L);
        intent.putExtra("totalProgress", 0L);

        // Broadcast the intent locally
        LocalBroadcastManager.getInstance(download16LineWorker.context).sendBroadcast(intent);

        Handler handler = this.owner.getMainHandler();
        // The removal is only queued, so it runs after onPause returns, on the handler's thread.
        handler.post(new DownloadRefreshRunnable(this.owner, 0));
        // These static counters are shared beyond this object, and the pause sets both back to 0.
        DownloadProgressState.currentProgress = 0L;
        DownloadProgressState.totalProgress = 0L;
        Log.d("exoDownload", "startAudioZipDownload: Pause");
    }
}
