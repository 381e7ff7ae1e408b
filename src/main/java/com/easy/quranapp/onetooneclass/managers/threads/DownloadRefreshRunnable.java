/*
 * Removes the Download16LineWorker's download notification when run on the handler it was posted
 * to. The downloadId is read from the worker when run executes, not when the runnable is built,
 * and every kind value makes the same call.
 */
package com.easy.quranapp.onetooneclass.managers.threads;

public final class DownloadRefreshRunnable implements Runnable {
    public final int kind;
    public final Download16LineWorker owner;

    public DownloadRefreshRunnable(Download16LineWorker download16LineWorker, int kind) {
        this.kind = kind;
        this.owner = download16LineWorker;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.removeDownloadNotification(this.owner.downloadId);
                break;
            default:
                this.owner.removeDownloadNotification(this.owner.downloadId);
                break;
        }
    }
}
