package V6;

import com.downloader.PRDownloader;
import com.downloader.Status;

/** Stand-in for the downloader's entry point under its R8 name (V6.b_2): status and resume by download id. */
public final class b_2 {
    public static Status t(int downloadId) {
        return PRDownloader.getStatus(downloadId);
    }

    public static void A(int downloadId) {
        PRDownloader.resume(downloadId);
    }
}
