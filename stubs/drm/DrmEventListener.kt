// Stand-in name (R8-merged) for media3's DrmSessionEventListener.
package drm

typealias DrmEventListener = androidx.media3.exoplayer.drm.DrmSessionEventListener
