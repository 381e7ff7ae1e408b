// Stand-in name (R8-merged) for media3's CueGroup.
package text

typealias CueSet = androidx.media3.common.text.CueGroup
