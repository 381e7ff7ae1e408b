// Stand-in name (R8-merged) for a library function object picked by kind; it keeps its kind only.
package functions

class MultiFunction(@JvmField val kind: Int)
