package progress;

// Progress of the page-pack download shared across screens, in bytes.
public final class DownloadProgressState {
    public static long currentProgress;
    public static long totalProgress;
}
