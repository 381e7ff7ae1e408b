// Stand-in names (R8-merged) for media3's media source event types, with the member names the code uses.
package source

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener

typealias PeriodId = MediaSource.MediaPeriodId
typealias LoadInfo = LoadEventInfo
typealias MediaEventListener = MediaSourceEventListener

val PeriodId.sequenceNumber: Long get() = windowSequenceNumber

fun PeriodId.withPeriodUid(periodUid: Any): PeriodId = copyWithPeriodUid(periodUid)
