/*
 * Runs on a handler thread to push one Progress snapshot into the Download16LineWorker's download
 * notification. The worker supplies the Context and downloadId at run time, and the byte counts
 * come from the Progress passed in.
 */
package com.easy.quranapp.onetooneclass.managers.threads;

import android.content.Context;

import com.downloader.Progress;

/**
 * Updates the owner's download notification from a Progress. The file name is always
 * "ixreRelQuran.zip" and is not taken from the caller. Every kind value takes the same path.
 */
public final class ZipProgressRunnable implements Runnable {
    public final int kind;
    public final String fileName;
    public final Download16LineWorker owner;
    public final Progress progress;

    /**
     * The parameter named context is the Download16LineWorker itself, which later supplies the
     * real Context from its own field.
     */
    public ZipProgressRunnable(Download16LineWorker context, Progress httpProgress, int kind) {
        this.kind = kind;
        this.owner = context;
        this.fileName = "ixreRelQuran.zip";
        this.progress = httpProgress;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Progress progress = this.progress;
        switch (i) {
            case 0:
                String zipName = this.fileName.replace(".zip", "");
                Download16LineWorker download16LineWorker = this.owner;
                Context context = download16LineWorker.context;
                // downloadId is read from the worker when run executes, so it names whichever
                // download the worker holds at that moment.
                int downloadId = download16LineWorker.downloadId;
                // Both byte counts are read from the Progress held since construction, at the
                // moment run executes, and go to the notification unchanged.
                long currentBytes = progress.currentBytes;
                long totalBytes = progress.totalBytes;
                download16LineWorker.showDownloadNotification(context, downloadId, currentBytes, totalBytes);
                break;
            default:
                zipName = this.fileName.replace(".zip", "");
                download16LineWorker = this.owner;
                context = download16LineWorker.context;
                downloadId = download16LineWorker.downloadId;
                currentBytes = progress.currentBytes;
                totalBytes = progress.totalBytes;
                download16LineWorker.showDownloadNotification(context, downloadId, currentBytes, totalBytes);
                break;
        }
    }
}
