/*
 * Turns a failed HTTP response on the wrapped HttpURLConnection into a readable message.
 * readErrorBody checks the status class and, on failure, builds text from the URL, the status code
 * and every line of the error stream. close disconnects the connection, so the body has to be read
 * before close is called.
 */
package app.connection2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.LogUtils;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns null when the status is 2xx; otherwise the built message, or the IOException's
     * message when building it fails.
     */
    public final String readErrorBody() {
        HttpURLConnection httpURLConnection = this.connection;
        String str = null;
        boolean success = true;
        try {
            // Integer division groups codes by class: 204/100 is 2 and counts as success, 404/100
            // is 4 and does not.
            if (httpURLConnection.getResponseCode() / 100 != 2) {
                success = false;
            }
        } catch (IOException unused) {
            // A status that cannot be read counts as failure; getResponseCode is then called again
            // below and may throw into the outer catch.
            success = false;
        }
        if (!success) {
            try {
                StringBuilder sb = new StringBuilder("Unable to fetch ");
                sb.append(httpURLConnection.getURL());
                sb.append(". Failed with ");
                sb.append(httpURLConnection.getResponseCode());
                sb.append("\n");
                InputStream errorStream = httpURLConnection.getErrorStream();
                // With no error stream an empty byte stream is read instead, so the message holds
                // only the header line.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0])));
                StringBuilder sb2 = new StringBuilder();
                try {
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb2.append(readLine);
                        // readLine strips line terminators, so every line is rejoined with '\n'
                        // and CRLF bodies come back with LF only.
                        sb2.append('\n');
                    }
                } catch (Throwable th) {
                    try {
                        bufferedReader.close();
                    } catch (Exception unused2) {
                    }
                    // A failure while closing is swallowed so that the original read error is the
                    // one that propagates.
                    throw th;
                }
                try {
                    bufferedReader.close();
                } catch (Exception unused3) {
                }
                sb.append(sb2.toString());
                str = sb.toString();
            } catch (IOException e) {
                LogUtils.logError("get error failed ", e);
                str = e.getMessage();
            }
        }
        return str;
    }

    @Override
    public void close() {
        this.connection.disconnect();
    }
}
