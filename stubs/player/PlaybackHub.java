package player;

import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;

/** Stand-in for media3's package-private MediaSourceList; only the fields its event forwarder reads. */
public final class PlaybackHub {
    public HandlerWrapper eventHandler;
    public AnalyticsCollector eventListener;
}
