// Stand-in for an R8-merged library argument holder.
package arguments

class ComponentArgs(val args: List<Any?>)
