// Stand-ins for an R8-merged library source type and its transform (plain: hands the source back).
package transform

class Source

object Transformer {
    fun transform(source: Source?): Any? = source
}
