/*
 * Sends an ad request to the ad loader service, either straight away on the calling thread or,
 * when two flags are both on, by queuing a runnable on the background executor. The constructor's
 * context and client are kept for every later call.
 */
package app.ads.loader;

import client.AdLoaderService;
import client.ClientSettings;
import client.RequestData;
import client.RequestParcelFactory;

import app.task.MultiTaskRunnable;
import util.AdExecutors;
import util.AdLog;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.F6;
import com.google.android.gms.internal.ads.e7_2;

public final class AdRequestLoader {
    public final AdLoaderService client;
    public final Context context;

    public AdRequestLoader(Context context, AdLoaderService client) {
        this.context = context;
        this.client = client;
    }

    public final void loadAd(AdRequestWrapper adRequestWrapper) {
        RequestData adRequest = adRequestWrapper.request;
        F6.a(this.context);
        // When both flags are on, loading is handed to the background executor.
        boolean isConditionMet = ((Boolean) e7_2.a.m()).booleanValue() && (Boolean) ClientSettings.instance.flags.a(F6.La);
        if (isConditionMet) {
            // The runnable gets this loader, the value 3 and the request; returning right after
            // keeps the request from also being sent directly below.
            AdExecutors.background.execute(new MultiTaskRunnable(this, 3, adRequest));
            return;
        }
        try {
            // The request is turned into a parcel with the context before the remote call; a
            // RemoteException is only logged, so the caller gets no sign that loading failed.
            this.client.loadAd(RequestParcelFactory.create(this.context, adRequest));
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }
    }
}
