package helpers

import com.downloader.PRDownloader
import com.downloader.Status

// The download queue as the audio screens ask it. (The screens' dialogs are shown through
// dialogs.DialogHelper.)
object DialogHelper {
    @JvmStatic
    fun getDownloadStatus(downloadId: Int): Status = PRDownloader.getStatus(downloadId)

    @JvmStatic
    fun resumeDownload(downloadId: Int) = PRDownloader.resume(downloadId)

    @JvmStatic
    fun cancelDownload(downloadId: Int) = PRDownloader.cancel(downloadId)
}
