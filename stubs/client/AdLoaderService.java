package client;

import android.os.RemoteException;

/** Stand-in for the ads SDK's internal ad loader binder interface (R8-merged name). */
public interface AdLoaderService {
    void loadAd(Object requestParcel) throws RemoteException;
}
