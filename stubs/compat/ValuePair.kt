// Stand-in name (R8-merged) for androidx.core's Pair.
package compat

typealias ValuePair = androidx.core.util.Pair<*, *>
