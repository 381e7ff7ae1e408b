/*
 * Carries one progress snapshot and an archive name to a handler thread, where it updates the
 * AudioDownloadManager's zip download notification. The byte counts come from the Progress given
 * at construction. The context and downloadId are read from the owner when run executes, and every
 * kind value does the same.
 */
package com.easy.quranapp.onetooneclass.managers.threads;

import com.downloader.Progress;

public final class ZipNameProgressRunnable implements Runnable {
    public final int kind;
    public final AudioDownloadManager owner;
    public final Progress progress;
    public final String zipName;

    public ZipNameProgressRunnable(AudioDownloadManager audioDownloadManager, String str, Progress progress, int kind) {
        this.kind = kind;
        this.owner = audioDownloadManager;
        this.zipName = str;
        this.progress = progress;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The notification gets the name without ".zip", not the raw zipName.
                String zipName = this.zipName.replace(".zip", "");
                // replace drops every ".zip" occurrence, not only a trailing one, so "a.zip.zip"
                // becomes "a" and "surah.zip" becomes "surah".
                AudioDownloadManager audioDownloadManager = this.owner;
                audioDownloadManager.showZipDownloadNotification(zipName, audioDownloadManager.context, audioDownloadManager.downloadId, this.progress.currentBytes, this.progress.totalBytes);
                break;
            default:
                String zipNameNew = this.zipName.replace(".zip", "");
                AudioDownloadManager audioDownloadManager1 = this.owner;
                audioDownloadManager1.showZipDownloadNotification(zipNameNew, audioDownloadManager1.context, audioDownloadManager1.downloadId, this.progress.currentBytes, this.progress.totalBytes);
                break;
        }
    }
}
