// Stand-in name (R8-merged) for the transport runtime.
package transport

typealias TransportRuntimeHolder = com.google.android.datatransport.runtime.TransportRuntime
