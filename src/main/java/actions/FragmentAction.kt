package actions

import com.easy.quranapp.onetooneclass.presentation.extras.language.models.LanguageItem
import com.easy.quranapp.onetooneclass.presentation.extras.language.ui.LanguageFragment
import com.easy.quranapp.onetooneclass.presentation.startup.StartupFragment

// Results handed back to a fragment; kind picks the branch and what target must be.
class FragmentAction(private val target: Any, private val kind: Int) : () -> Unit, (Any?) -> Unit {

    // The consent step is over, so the splash may go on.
    override fun invoke() {
        (target as StartupFragment).isSplashDone = true
    }

    // The languages matching the search text.
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as LanguageFragment).languageAdapter.submitList(value as List<LanguageItem>)
    }
}
