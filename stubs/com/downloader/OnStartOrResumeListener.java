// Replacement for PRDownloader's listener (not served).
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
