// Stand-ins: an R8-merged seek converter interface, and the stream metadata it reads (media3's FlacStreamMetadata).
package extractor

interface SampleIndexMapper {
    fun timeUsToSampleIndex(seekPositionUs: Long): Long
}

typealias StreamMetadata = androidx.media3.extractor.FlacStreamMetadata
