/*
 * Bundles an ayah id, its list position, sura, text and page as one value.
 */
package quran.model

data class AyaClickModel(
    val ayahId:Int,
    val listPos:Int,
    val suraNum:Int,
    val bookmarkAyaText:String,
    val pageDbNum:Int
)
