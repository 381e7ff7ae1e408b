/*
 * Base for ad event callbacks: subclasses must handle the load result, and every other event does
 * nothing unless overridden.
 */
package app.ads.loader;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdListener {

    public abstract void onResult(LoadAdError adCallback);

    public void onAdClicked() {}
    public void onAdImpression() {}

    public void onAdSwipeGesture() {}
    public void onAdClosed() {}

    public void onAdLeftApplication() {}
}
