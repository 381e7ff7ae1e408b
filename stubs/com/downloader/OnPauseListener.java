// Replacement for PRDownloader's listener (not served).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
