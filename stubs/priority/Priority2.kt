// Stand-in for an R8-merged library priority enum.
package priority

enum class Priority2 { DEFAULT }
