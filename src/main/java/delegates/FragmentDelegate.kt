package delegates

import androidx.lifecycle.ViewModelProvider
import com.easy.quranapp.onetooneclass.data.offline.alnotix.viewmodel.AlnotixViewModel
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui.AlnotixFragment
import language.LanguageListener

/**
 * Language dialog listener of a screen; type 27 is the azkar screen, which stores the picked
 * content language and reloads its lists.
 */
class FragmentDelegate(private val target: Any?, private val type: Int) : LanguageListener {
    override fun onLanguageSelected(langCode: String) {
        (target as AlnotixFragment).let {
            DIComponent().getDataStore().contentLanguageCode = langCode
            ViewModelProvider(it.requireActivity())[AlnotixViewModel::class.java].refreshAlnotixData(it.requireContext())
        }
    }
}
