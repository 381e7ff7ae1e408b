package crash;

import okhttp3.Request;

/** The request an app.network4.HttpCodec writes, under the name the codec uses for it. */
public final class CrashFileDirs {
    public final Request request;

    public CrashFileDirs(Request request) {
        this.request = request;
    }
}
