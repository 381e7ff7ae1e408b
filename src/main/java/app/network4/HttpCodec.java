/*
 * Contract for one HTTP exchange on a connection: write the request headers, get a Sink for the
 * body, flush and finish the request, then read the response headers and open the body Source.
 * cancel aborts the exchange.
 */
package app.network4;

import java.io.IOException;

import crash.CrashFileDirs;
import okio.Sink;
import okio.Source;

import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

public interface HttpCodec {
    void writeRequestHeaders(CrashFileDirs request) throws IOException;

    Sink createRequestBody(CrashFileDirs request, long contentLength);

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(Response response);

    Source openResponseSource(Response response);

    void cancel();

    RealConnection connection();
}
