// Replacement for PRDownloader's listener (not served).
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
