// Stand-ins for an R8-merged library factory interface and the items it makes.
package media.extractor

interface Initializer

interface ComponentRegistrar {
    fun getComponents(): Array<Initializer?>
}
