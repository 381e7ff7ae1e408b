// Replacement for PRDownloader's priority (not served).
package com.downloader;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
