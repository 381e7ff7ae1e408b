package helpers

import com.downloader.PRDownloader
import com.downloader.Status
import androidx.fragment.app.FragmentActivity
import language.LanguageListener

// The download queue as the audio screens ask it. (The screens' dialogs are shown through
// dialogs.DialogHelper.)
object DialogHelper {
    @JvmStatic
    fun getDownloadStatus(downloadId: Int): Status = PRDownloader.getStatus(downloadId)

    @JvmStatic
    fun resumeDownload(downloadId: Int) = PRDownloader.resume(downloadId)

    @JvmStatic
    fun cancelDownload(downloadId: Int) = PRDownloader.cancel(downloadId)

    // The content language dialog, as the hadith and azkar screens open it.
    @JvmStatic
    fun showDialog(activity: FragmentActivity?, languageCode: String?, cancelable: Boolean, listener: LanguageListener) =
        dialogs.DialogHelper.showDialog(activity, languageCode, cancelable, listener)
}
