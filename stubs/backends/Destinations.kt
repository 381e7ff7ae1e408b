// Stand-in name (R8-merged) for the transport runtime's default destination (CCT).
package backends

object Destinations {
    @JvmField val DEFAULT = com.google.android.datatransport.cct.CCTDestination.INSTANCE
}
