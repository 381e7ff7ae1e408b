package app.imaging;

import java.io.IOException;
import java.util.Map;

/**
 * Interface for getting a callback when uploading has been done.
 */
public interface UploadCallback {
    /**
     * Receives the outcome of an upload.
     *
     * @param appId        The app id the upload was made for.
     * @param responseCode The HTTP status code of the response.
     * @param error        Exception thrown when attempting the upload, if any.
     * @param response     Byte array of the response body.
     * @param headers      The headers that were on the response.
     */
    void onUploadComplete(String appId, int responseCode, IOException error, byte[] response, Map headers);
}
