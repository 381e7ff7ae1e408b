// Stand-in name (R8-merged) for media3's CueEncoder, with the merged class's argument order.
package encoding

import androidx.media3.common.text.Cue

object CueEncoder {
    fun encode(durationUs: Long, cues: List<Cue>): ByteArray =
        androidx.media3.extractor.text.CueEncoder().encode(cues, durationUs)
}
