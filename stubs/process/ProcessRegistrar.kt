// Stand-in for an R8-merged library component made by ComponentProvider.
package process

import media.extractor.Initializer

class ProcessRegistrar : Initializer
