// Stand-in names (R8-merged) for media3's ExtractorOutput and TrackOutput.
package extractor

typealias TrackFactory = androidx.media3.extractor.ExtractorOutput
typealias TrackWriter = androidx.media3.extractor.TrackOutput
