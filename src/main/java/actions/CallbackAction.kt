package actions

import app.billing.products.ProductCatalogViewModel
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.startup.StartupActivity
import com.easy.quranapp.onetooneclass.presentation.startup.StartupFragment

// Callbacks of the startup screens; kind picks the branch and what target must be.
class CallbackAction(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // The billing products reach the plans catalogue, as MainActivity's observer does.
            8 -> (((target as StartupActivity).managersLazy.value as DIComponent).productCatalogLiveData.value)
                .categorizeProducts(value as List<Nothing>)
            // The remote config is in: the menu ads load with it.
            else -> (target as StartupFragment).loadMenuAds()
        }
    }
}
