package downloads

import com.downloader.PRDownloader
import com.downloader.Status

// The download queue as the audio screens ask it: a stored download's status, and resuming it.
object DialogHelper {
    @JvmStatic
    fun getStatus(downloadId: Int): Status = PRDownloader.getStatus(downloadId)

    @JvmStatic
    fun resume(downloadId: Int) = PRDownloader.resume(downloadId)

    @JvmStatic
    fun getDownloadStatus(downloadId: Int): Status = PRDownloader.getStatus(downloadId)

    @JvmStatic
    fun resumeDownload(downloadId: Int) = PRDownloader.resume(downloadId)
}
