/*
 * Removes the AudioDownloadManager's download notification when run on the handler it was posted
 * to. The downloadId is read from the owner at run time, so a value changed between posting and
 * running is the one used. Every kind value makes the same call.
 */
package com.easy.quranapp.onetooneclass.managers.threads;

public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final AudioDownloadManager owner;

    public RefreshRunnable(AudioDownloadManager audioDownloadManager, int kind) {
        this.kind = kind;
        this.owner = audioDownloadManager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioDownloadManager audioDownloadManager = this.owner;
                audioDownloadManager.removeDownloadNotification(audioDownloadManager.downloadId);
                break;
            default:
                AudioDownloadManager audioDownloadManager1 = this.owner;
                audioDownloadManager1.removeDownloadNotification(audioDownloadManager1.downloadId);
                break;
        }
    }
}
