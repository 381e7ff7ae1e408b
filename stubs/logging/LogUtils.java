package logging;

/** Stand-in name (R8-merged) for Lottie's Logger; logError is its warning(String, Throwable). */
public final class LogUtils {
    public static void logError(String message, Throwable error) {
        com.airbnb.lottie.utils.Logger.warning(message, error);
    }
}
