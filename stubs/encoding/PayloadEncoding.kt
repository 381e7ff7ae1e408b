// Stand-in name (R8-merged) for the transport runtime's Encoding.
package encoding

typealias PayloadEncoding = com.google.android.datatransport.Encoding
