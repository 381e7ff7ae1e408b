// Stand-ins for media3 DefaultTrackSelector's private track-info factory and track info, as the
// merged ListenerAdapter implements and builds them.
package app.callbacks

import androidx.media3.common.TrackGroup
import com.google.common.collect.ImmutableList

interface TrackInfoFactory {
    fun createTrackInfos(sampleQueues: Int, length: TrackGroup, tracks: IntArray): ImmutableList<GroupTrackInfo>
}

class GroupTrackInfo(
    @JvmField val rendererIndex: Int,
    @JvmField val trackGroup: TrackGroup,
    @JvmField val trackIndex: Int,
    @JvmField val parameters: Any?,
    @JvmField val formatSupport: Int
)
