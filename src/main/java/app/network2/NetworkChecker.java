/*
 * Reports whether the device has an active network with a usable transport, by asking the
 * ConnectivityManager for the active network and then its capabilities. It returns true only when
 * one of the four checked transports is present. A missing network, missing capabilities or any
 * exception gives false. The other two public methods return the same answer.
 */
package app.network2;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkChecker {

    public final ConnectivityManager connectivityManager;

    public NetworkChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = this.connectivityManager;
        // z starts false, so a network with none of the four transports, such as Bluetooth only,
        // gives false.
        boolean z = false;
        // The catch turns any failure, such as the SecurityException thrown when the app lacks
        // network-state permission, into false.
        try {
            Network activeNetwork = manager.getActiveNetwork();
            if (activeNetwork == null) {
                return false;
            }
            NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) {
                return false;
            }
            // Wi-Fi, cellular, ethernet or VPN transport
            if (networkCapabilities.hasTransport(1) ||
                    networkCapabilities.hasTransport(0) ||
                    networkCapabilities.hasTransport(3) ||
                    networkCapabilities.hasTransport(4)) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final boolean isNetworkEnable() {
        return isNetworkAvailable();
    }

    // The name MainActivity asks it by.
    public final boolean isEnabled() {
        return isNetworkAvailable();
    }
}
