// Stand-in for an R8-merged library value type.
package source

class SourceItem
