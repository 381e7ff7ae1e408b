/*
 * Performs one of two jobs, picked by the constructor used. Kind 0 posts gzip-compressed bytes
 * over HTTP and hands the outcome to the helper's dispatcher as an UploadResult. Kind 1 asks the
 * bound measurement service for conditional properties and stores the list in a shared
 * AtomicReference. The fields hold different types depending on kind, and run casts them to match.
 * For kind 1 the reference is also a monitor: the result is set and notify is called under its
 * lock, on both the normal and the throwing path.
 */
package app.imaging;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzo;

import core.Component;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class UploadTask implements Runnable {
    // 0 for an HTTP upload, otherwise a conditional property lookup
    public final int kind;

    /**
     * Holds the UploadHelper for kind 0 and the MeasurementConnection for kind 1.
     */
    public final Component context;
    /**
     * Holds the request header map for kind 0, and the zzo app data passed to the keyed lookup for
     * kind 1.
     */
    public final Object extra;
    /**
     * Holds the UploadCallback for kind 0, and the filter string for kind 1.
     */
    public final Object listener;
    /**
     * Holds the target URL for kind 0; for kind 1 it is the AtomicReference that receives the
     * property list and is locked and notified.
     */
    public final Serializable target;
    /**
     * Holds the raw body bytes for kind 0, where null means no body is sent, and the namespace
     * string for kind 1.
     */
    public final Serializable payload;
    /**
     * Carries the app id that goes into every UploadResult and close-error log for kind 0; the
     * kind 1 constructor sets it to null.
     */
    public final String appId;

    public UploadTask(MeasurementConnection measurement,
               AtomicReference outputActivityUserProperties,
               String namespace,
               String filter,
               zzo appData) {
        kind = 1;

        target = outputActivityUserProperties;
        appId = null;
        payload = namespace;
        listener = filter;
        extra = appData;
        context = measurement;
    }

    public UploadTask(UploadHelper helper, String appId, URL url, byte[] data, Map map, UploadCallback uploadCallback) {
        kind = 0;

        context = helper;
        com.google.android.gms.common.internal.u_2.e(appId);
        target = url;
        payload = data;
        listener = uploadCallback;
        this.appId = appId;
        extra = map;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                UploadHelper helper = (UploadHelper) this.context;
                String currentAppId = this.appId;

                MeasurementApp measurementApp = (MeasurementApp) helper.app;
                ResultDispatcher resultDispatcher = measurementApp.dispatcher;

                MeasurementApp.checkInitialized(resultDispatcher);
                resultDispatcher.checkOnWorkerThread();

                HttpURLConnection connection = null;
                OutputStream outputStream = null;

                // If the failure happens before a response is read, responseCode stays 0 and
                // headerFields stays null, and these are the values that reach the callback.
                int responseCode = 0;
                IOException uploadError = null;
                Map<String, List<String>> headerFields = null;

                byte[] responseBody = null;

                try {
                    URL url = (URL) target;

                    // Briefly takes the N_2 class lock before connecting
                    synchronized (com.google.android.gms.internal.measurement.N_2.class) {
                    }

                    URLConnection urlConnection = url.openConnection();
                    if (!(urlConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    connection = (HttpURLConnection) urlConnection;
                    connection.setDefaultUseCaches(false);
                    // Timeouts are in milliseconds: 60 s to connect and 61 s to read.
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(61000);
                    // Redirects are not followed, so a 3xx status is reported to the callback as
                    // the response code.
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);

                    Map<String, String> map = (Map<String, String>) extra;
                    if (map != null) {
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            connection.addRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    byte[] data = (byte[]) payload;
                    // With a null payload, output is never enabled and the request goes straight
                    // to reading the response.
                    if (data != null) {
                        byte[] compressed = helper.utils().gzip(data);
                        helper.logger().debug.log("Uploading data. size", compressed.length);
                        connection.setDoOutput(true);
                        connection.addRequestProperty("Content-Encoding", "gzip");
                        // The declared length is the compressed size, so exactly that many bytes
                        // must be written. For example, 1,000 raw bytes gzipped to 300 declare a
                        // 300-byte body.
                        connection.setFixedLengthStreamingMode(compressed.length);
                        connection.connect();
                        OutputStream requestStream = connection.getOutputStream();
                        try {
                            requestStream.write(compressed);
                            requestStream.close();
                        } catch (IOException writeError) {
                            // Kept so the stream is closed on the error path
                            outputStream = requestStream;
                            throw writeError;
                        } catch (Throwable th) {
                            outputStream = requestStream;
                            throw th;
                        }
                    }
                    // getResponseCode sends the request if it has not gone yet and blocks for the
                    // status line, bounded by the read timeout.
                    responseCode = connection.getResponseCode();
                    headerFields = connection.getHeaderFields();
                    responseBody = UploadHelper.readResponse(connection);
                } catch (IOException e3) {
                    // An IOException from anywhere in the try is kept rather than rethrown, and it
                    // becomes the error of the dispatched result.
                    uploadError = e3;
                } catch (Throwable th3) {
                    // On any other throwable, the stream is closed and the connection
                    // disconnected, and a result with no error and no body is dispatched before
                    // rethrowing, so the callback still gets a result.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e2) {
                            Logger2 logger = helper.logger();
                            Object loggedAppId = Logger2.wrapAppId(currentAppId);
                            logger.error.log("Error closing HTTP compressed POST connection output stream. appId", loggedAppId, e2);
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                    helper.getDispatcher().dispatch(new UploadResult(this.appId, (UploadCallback) this.listener, responseCode, null, null, headerFields));
                    throw th3;
                }
                // On success outputStream is still null, because the request stream was closed
                // inside the try, so only the connection needs disconnecting.
                if (uploadError == null) {
                    // Completed without an exception: report the response
                    connection.disconnect();
                    resultDispatcher = helper.getDispatcher();
                    UploadResult result = new UploadResult(this.appId, (UploadCallback) this.listener, responseCode, null, responseBody, headerFields);
                    resultDispatcher.dispatch(result);
                    return;
                }
                // outputStream is non-null only when the body write failed. After cleanup, the
                // result carries the error, a null body, and whatever status and headers were read
                // before the failure.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e5) {
                        Logger2 closeLogger = helper.logger();
                        Object closeAppId = Logger2.wrapAppId(currentAppId);
                        closeLogger.error.log("Error closing HTTP compressed POST connection output stream. appId", closeAppId, e5);
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
                resultDispatcher = helper.getDispatcher();
                UploadResult result = new UploadResult(this.appId, (UploadCallback) this.listener, responseCode, uploadError, null, headerFields);
                resultDispatcher.dispatch(result);
                return;
            }
            // The whole lookup holds the reference's lock, which notify requires; without it
            // notify would throw IllegalMonitorStateException.
            default: synchronized ((AtomicReference) this.target) {
                try {
                    try {
                        MeasurementConnection measurementConnection = (MeasurementConnection) this.context;
                        MeasurementService measurementService = measurementConnection.service;
                        // When not connected, an empty list is stored so a thread reading the
                        // reference gets a non-null value.
                        if (measurementService == null) {
                            measurementConnection.logger().error.log("(legacy) Failed to get conditional properties; not connected to service", Logger2.wrapAppId(this.appId), (String) this.payload, (String) this.listener);
                            ((AtomicReference) this.target).set(Collections.emptyList());
                        } else {
                            // When connected, the lookup is chosen by app id and the returned list
                            // is stored; onServiceCallDone runs only if the remote call returns
                            // normally.
                            String requestAppId = this.appId;
                            // A null or empty id selects the lookup keyed by the zzo app data;
                            // otherwise the per-app lookup is used.
                            if (TextUtils.isEmpty(requestAppId)) {
                                com.google.android.gms.common.internal.u_2.i((zzo) this.extra);
                                ((AtomicReference) this.target).set(measurementService.getConditionalProperties((String) this.payload, (String) this.listener, (zzo) this.extra));
                            } else {
                                ((AtomicReference) this.target).set(measurementService.getConditionalPropertiesForApp(requestAppId, (String) this.payload, (String) this.listener));
                            }
                            ((MeasurementConnection) this.context).onServiceCallDone();
                        }
                    } catch (RemoteException e) {
                        ((MeasurementConnection) this.context).logger().error.log("(legacy) Failed to get conditional properties; remote exception", Logger2.wrapAppId(this.appId), (String) this.payload, e);
                        ((AtomicReference) this.target).set(Collections.emptyList());
                    }
                } catch (Throwable th4) {
                    ((AtomicReference) this.target).notify();
                    // The rethrow comes after notify, so any thread waiting on the reference is
                    // woken even on an unexpected failure; the other paths notify after the try.
                    throw th4;
                }
                ((AtomicReference) this.target).notify();
            }
        }
    }
}
