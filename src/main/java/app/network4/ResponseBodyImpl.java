/*
 * A ResponseBody over a BufferedSource that holds its content type in one of two forms chosen by
 * constructor: a raw header string parsed on demand, or a ready MediaType. mode records which one
 * is stored; contentLength and source return the same fields in both modes.
 */
package app.network4;

import java.util.regex.Pattern;

import okio.Buffer;
import okio.BufferedSource;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class ResponseBodyImpl extends ResponseBody {
    // 0: content type held as a string, 1: content type held as a parsed MediaType
    public final int mode;
    public final Object contentTypeValue;
    public final long length;
    public final BufferedSource bodySource;

    /**
     * The length is kept as given; in OkHttp's ResponseBody, -1 means the length is unknown.
     */
    public ResponseBodyImpl(String str, long length, BufferedSource bufferedSource) {
        this.mode = 0;
        this.contentTypeValue = str;
        this.length = length;
        this.bodySource = bufferedSource;
    }

    /**
     * A Buffer is itself a BufferedSource, so it is stored directly as the body source.
     */
    public ResponseBodyImpl(Buffer buffer, MediaType mediaType, long length) {
        this.mode = 1;
        this.bodySource = buffer;
        this.contentTypeValue = mediaType;
        this.length = length;
    }

    @Override
    public long contentLength() {
        switch (this.mode) {
            case 0:
                return this.length;
            default:
                return this.length;
        }
    }

    @Override
    public BufferedSource source() {
        switch (this.mode) {
            case 0:
                return this.bodySource;
            default:
                return this.bodySource;
        }
    }

    @Override
    public MediaType contentType() {
        Object obj = this.contentTypeValue;
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                // A null string means the response had no content type.
                if (str != null) {
                    Pattern pattern = null;
                    try {
                        // The string is parsed on every call, not cached. MediaType.get throws
                        // IllegalArgumentException on malformed input such as "text" with no
                        // slash, so a bad header yields null instead.
                        return MediaType.get(str);
                    } catch (IllegalArgumentException unused) {
                        return null;
                    }
                }
                return null;
            default:
                return (MediaType) obj;
        }
    }
}
