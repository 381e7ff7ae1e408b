/*
 * Runs one step at the end of a download request's life on whatever executor it is handed to.
 * Action 0 tells the download listener the download is done, drops all four listeners and removes
 * the request from the shared request map under its id. Action 1 fires the complete listener, and
 * any other value fires the pause listener. Each listener is read from the request when the task
 * runs, and a null one is skipped.
 */
package app.download.task;

import listener.CompleteListener;
import listener.DownloadListener;
import listener.PauseListener;

import app.billing.MultiTypeHolder;

import java.util.concurrent.ConcurrentHashMap;

public final class ActionTask implements Runnable {

    // 0: notify and release the request, 1: complete callback, otherwise: pause callback
    public final int action;
    public final DownloadRequest request;

    public ActionTask(DownloadRequest downloadRequest, int action) {
        this.action = action;
        this.request = downloadRequest;
    }

    private final void finish() {
        DownloadRequest downloadRequest = this.request;
        DownloadListener downloadListener = downloadRequest.downloadListener;
        if (downloadListener != null) {
            downloadListener.onDownloadComplete();
        }
        // The listeners are cleared only after the download callback has run, so any complete or
        // pause task that runs later finds null and does nothing.
        downloadRequest.progressListener = null;
        downloadRequest.downloadListener = null;
        downloadRequest.completeListener = null;
        downloadRequest.pauseListener = null;
        ((ConcurrentHashMap) MultiTypeHolder.getInstance().requests).remove(Integer.valueOf(downloadRequest.id));
    }

    private final void notifyComplete() {
        CompleteListener completeListener = this.request.completeListener;
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    private final void notifyPause() {
        PauseListener pauseListener = this.request.pauseListener;
        if (pauseListener != null) {
            pauseListener.onPause();
        }
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                finish();
                return;
            case 1:
                notifyComplete();
                return;
            // Any action other than 0 or 1, negative values included, is treated as a pause.
            default:
                notifyPause();
                return;
        }
    }
}
