// Replacement for PRDownloader's error (not served): the listener is told that a download failed.
package com.downloader;

public final class Error {
}
