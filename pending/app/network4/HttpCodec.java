package app.network4;

import java.io.IOException;

import crash.CrashFileDirs;
import m9.D_2;
import m9.F_2;

import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

/**
 * Contract for sending one request and reading its response over the connection returned by
 * connection().
 */
public interface HttpCodec {
    void writeRequestHeaders(CrashFileDirs request) throws IOException;

    D_2 createRequestBody(CrashFileDirs request, long contentLength);

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(Response response);

    F_2 openResponseSource(Response response);

    void cancel();

    RealConnection connection();
}
