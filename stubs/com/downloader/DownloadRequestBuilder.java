// Replacement for PRDownloader's request builder (not served).
package com.downloader;

public final class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;
    Priority priority = Priority.MEDIUM;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequestBuilder setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
