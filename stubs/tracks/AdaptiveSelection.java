package tracks;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import com.google.common.collect.ImmutableList;
import java.util.List;

/** Stand-in for media3's AdaptiveTrackSelection as merged by R8; keeps the group, tracks and checkpoints. */
public final class AdaptiveSelection implements TrackSelection {
    public final TrackGroup group;
    public final int[] tracks;
    public final List<AdaptiveTrackSelection.AdaptationCheckpoint> checkpoints;

    /**
     * Unlike media3's constructor, this takes no BandwidthMeter and selects nothing; it only
     * stores the group, tracks and checkpoints.
     */
    public AdaptiveSelection(TrackGroup group, int... tracks) {
        this(group, tracks, ImmutableList.of());
    }

    public AdaptiveSelection(TrackGroup group, int[] tracks, List<AdaptiveTrackSelection.AdaptationCheckpoint> checkpoints) {
        this.group = group;
        this.tracks = tracks;
        this.checkpoints = checkpoints;
    }

    /** Adds one checkpoint with the summed bitrate to every builder present. */
    public static void addCheckpoints(
            List<ImmutableList.Builder<AdaptiveTrackSelection.AdaptationCheckpoint>> builders, long[] bitrates) {
        long total = 0;
        for (long bitrate : bitrates) {
            total += bitrate;
        }
        for (int i = 0; i < builders.size(); i++) {
            ImmutableList.Builder<AdaptiveTrackSelection.AdaptationCheckpoint> builder = builders.get(i);
            if (builder != null) {
                builder.add(new AdaptiveTrackSelection.AdaptationCheckpoint(total, bitrates[i]));
            }
        }
    }
}
