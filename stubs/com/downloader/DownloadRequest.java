// Replacement for PRDownloader's request (not served): the download itself, over OkHttp.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler main = new Handler(Looper.getMainLooper());

    final String url;
    final String dirPath;
    final String fileName;
    final Priority priority;
    final int downloadId;
    volatile Status status = Status.UNKNOWN;
    private OnStartOrResumeListener startListener;
    private OnProgressListener progressListener;
    private OnPauseListener pauseListener;
    private OnDownloadListener downloadListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        priority = builder.priority;
        downloadId = (dirPath + File.separator + fileName + url).hashCode();
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        pauseListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        downloadListener = listener;
        PRDownloader.requests.put(downloadId, this);
        enqueue();
        return downloadId;
    }

    public int getDownloadId() {
        return downloadId;
    }

    void enqueue() {
        status = Status.QUEUED;
        PRDownloader.executor.execute(this::run);
    }

    private void run() {
        if (status == Status.CANCELLED) return;
        status = Status.RUNNING;
        if (startListener != null) main.post(startListener::onStartOrResume);
        File dir = new File(dirPath);
        File temp = new File(dir, fileName + ".temp");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                fail(new Error());
                return;
            }
            dir.mkdirs();
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buf = new byte[64 * 1024];
            // The temp file is opened fresh and the request sends no Range header, so every start
            // restarts from byte zero, whereas PRDownloader resumes from the bytes already in its
            // temp file.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (status == Status.CANCELLED) return;
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    if (progressListener != null && (percent != lastPercent || total <= 0)) {
                        lastPercent = percent;
                        Progress progress = new Progress(done, total);
                        main.post(() -> {
                            if (progressListener != null) progressListener.onProgress(progress);
                        });
                    }
                }
            }
            File target = new File(dir, fileName);
            target.delete();
            if (!temp.renameTo(target)) {
                fail(new Error());
                return;
            }
            status = Status.COMPLETED;
            PRDownloader.requests.remove(downloadId);
            main.post(() -> {
                if (downloadListener != null) downloadListener.onDownloadComplete();
            });
        } catch (Exception e) {
            temp.delete();
            fail(new Error());
        }
    }

    /**
     * Every failure passes a bare Error with no server or connection flag set, unlike
     * PRDownloader, which marks which kind of failure occurred.
     */
    private void fail(Error error) {
        status = Status.FAILED;
        PRDownloader.requests.remove(downloadId);
        main.post(() -> {
            if (downloadListener != null) downloadListener.onError(error);
        });
    }
}
