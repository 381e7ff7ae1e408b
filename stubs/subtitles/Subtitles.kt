// Stand-ins for media3's subtitle extractor internals (its private Sample and sample list), and the
// public CuesWithTiming under its R8-merged name.
package subtitles

import androidx.media3.common.C

typealias TimedCues = androidx.media3.extractor.text.CuesWithTiming

class CueSample(@JvmField val timeUs: Long, @JvmField val data: ByteArray)

class CueSampleWriter {
    @JvmField val samples = ArrayList<CueSample>()
    @JvmField var outputStartTimeUs = C.TIME_UNSET
    @JvmField val written = ArrayList<CueSample>()

    fun writeSample(sample: CueSample) {
        written.add(sample)
    }
}
