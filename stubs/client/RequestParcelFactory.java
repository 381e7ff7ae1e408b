package client;

import android.content.Context;

/** Stand-in for the ads SDK's internal request parcel factory (R8-merged name). */
public final class RequestParcelFactory {
    public static Object create(Context context, RequestData request) {
        return request;
    }
}
