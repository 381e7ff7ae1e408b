package ramadan

import android.content.Context
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.models.RamadanItem

/**
 * The articles of asset ramadan/ramadan.json, as last read for the content language.
 */
class RamadanDataSource(val context: Context) {
    var items: List<RamadanItem> = emptyList()
}
