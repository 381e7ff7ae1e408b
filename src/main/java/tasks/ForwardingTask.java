/*
 * A Runnable that delivers one media3 event to the analytics collector held by a PlaybackHub. The
 * holder's secondary must be a PlaybackHub, the pair carries the window index and media period id,
 * and value carries the event payload. Kind 6 forwards a downstream format change, and every other
 * kind forwards a DRM session manager error.
 */
package tasks;

import android.util.Pair;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

/** media3's forwarding-listener lambdas as R8 merged them: 6 downstream format changed, 7 DRM manager error. */
public final class ForwardingTask implements Runnable {
    private final app.billing.MultiTypeHolder holder;
    private final int kind;
    private final Pair<?, ?> pair;
    private final Object value;

    public ForwardingTask(app.billing.MultiTypeHolder holder, int kind, Pair<?, ?> pair,
            Object value) {
        this.holder = holder;
        this.kind = kind;
        this.pair = pair;
        this.value = value;
    }

    @Override
    public void run() {
        // The listener is looked up when the task runs, not when it is built.
        androidx.media3.exoplayer.analytics.AnalyticsCollector listener = ((player.PlaybackHub) holder.secondary).eventListener;
        if (kind == 6) {
            listener.onDownstreamFormatChanged((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, (MediaLoadData) value);
        } else {
            listener.onDrmSessionManagerError((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, (Exception) value);
        }
    }
}
