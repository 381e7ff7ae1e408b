/*
 * Builds request data from a ClearDialogAction whose payload must be a RequestDataBuilder; any
 * other payload makes the cast throw ClassCastException.
 */
package app.ads.loader;

import action.ClearDialogAction;

import client.RequestData;
import client.RequestDataBuilder;

public final class AdRequestWrapper {

    public final RequestData request;

    public AdRequestWrapper(ClearDialogAction adRequestBuilder) {
        this.request = new RequestData((RequestDataBuilder) adRequestBuilder.payload);
    }
}
