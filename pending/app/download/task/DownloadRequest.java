/*
 * Holds one download's settings, listeners and progress counters, and passes its work to shared
 * executors. start stores the listener and derives an id from the target path. It then registers
 * the request in the shared map, marks it queued, takes the next sequence number and submits a
 * start task. fail and deliverComplete post callbacks to the callback executor unless the request
 * was cancelled, and fail also sets the status to FAILED. The id depends only on the path, so two
 * requests for the same directory, folder and file name get the same id, and the later put
 * replaces the earlier map entry.
 */
package app.download.task;

import listener.CompleteListener;
import listener.DownloadListener;
import listener.ProgressListener;
import listener.PauseListener;

import executor.ExecutorPool;
import executor.ThreadPoolHolder;

import app.billing.DownloadStartTask;
import app.billing.MultiTypeHolder;
import app.helpers.SharedHelpers;
import app.task.MultiTaskRunnable;

import com.downloader.Priority;
import com.downloader.Status;
import com.google.android.gms.internal.ads.gB;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadRequest {

    public Priority priority;
    public String url;
    public String directory;
    public String folder;
    public String fileName;
    public DownloadListener downloadListener;
    public ProgressListener progressListener;
    public CompleteListener completeListener;
    public PauseListener pauseListener;
    public int sequence;
    public int id;
    public Status status;
    public long bytesDownloaded;
    public long totalBytes;
    public int retryCount;
    public int maxRetries;

    public final void fail(SharedHelpers helpers) {
        // A cancelled request keeps CANCELLED and gets no failure callback, so a cancel is never
        // overwritten by a failure.
        if (status != Status.CANCELLED) {
            status = Status.FAILED;
            ((ExecutorPool) ThreadPoolHolder.getInstance().executorPool)
                    .callbackExecutor.execute(new MultiTaskRunnable(this, 11, helpers, false));
        }
    }

    public final void deliverComplete() {
        // The same cancel check applies to completion: the completion callback is never posted for
        // a cancelled request.
        if (status != Status.CANCELLED) {
            ((ExecutorPool) ThreadPoolHolder.getInstance().executorPool)
                    .callbackExecutor.execute(new ActionTask(this, 1));
        }
    }

    public final int start(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        // The target path ends with the folder and the file name, each after a platform separator,
        // and it is the only input to the id.
        String path = gB.k(directory).append(File.separator).append(folder).append(File.separator)
                .append(fileName).toString();
        MessageDigest digest;
        byte[] bytes;
        // Every Java platform must provide MD5 and UTF-8, so these checked exceptions are only
        // wrapped as RuntimeException and are not expected in practice.
        try {
            digest = MessageDigest.getInstance("MD5");
            bytes = digest.digest(path.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e2) {
            throw new RuntimeException("UnsupportedEncodingException", e2);
        }
        // The id is the hash code of the MD5 hex digest of the target path
        StringBuilder hexString = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking turns the signed byte into 0 to 255; for example byte -1 becomes 255 and
            // prints as ff.
            int value = b & 0xFF;
            // Values below 16 get a leading zero, so 10 prints as 0a and the 16 digest bytes
            // always make 32 hex characters.
            if (value < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(value));
        }
        // String.hashCode folds the 32 characters into an int, so the id can be negative, and two
        // different paths can share an id.
        id = hexString.toString().hashCode();
        MultiTypeHolder holder = MultiTypeHolder.getInstance();
        ((ConcurrentHashMap) holder.requests).put(id, this);
        status = Status.QUEUED;
        sequence = ((AtomicInteger) holder.sequenceCounter).incrementAndGet();
        ((ExecutorPool) ThreadPoolHolder.getInstance().executorPool).taskExecutor.submit(new DownloadStartTask(this));
        // The caller gets the id that keys the request in the shared map.
        return id;
    }
}
