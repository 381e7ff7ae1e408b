/*
 * Passes every argument on to Koin's resolveViewModel and gives it a null key.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Gets or makes a Koin view model in a view model store. */
object ViewModelResolver {
    /**
     * The parameters lambda is cast unchecked, so it must return a ParametersHolder; a wrong type
     * surfaces only when Koin invokes it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> resolveViewModel(
        vmClass: KClass<T>, viewModelStore: ViewModelStore, extras: CreationExtras, qualifier: Qualifier?,
        scope: Scope, parameters: (() -> Any?)?,
    ): T = org.koin.androidx.viewmodel.resolveViewModel(
        vmClass, viewModelStore, null, extras, qualifier, scope, parameters as (() -> ParametersHolder)?
    )
}
