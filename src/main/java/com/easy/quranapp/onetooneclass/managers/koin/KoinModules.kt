/*
 * Assembles the list of Koin modules the application's dependency graph is built from, mostly one
 * small module per service. Most entries register a singleton whose definition comes from a
 * numbered ModuleDefinitionFactory, cast to a Koin Definition of the named type so that get() of
 * that type resolves to it. Other entries apply a numbered ModuleLambda to the module being
 * declared. One coroutine scope, held here, is handed to AppServicesInitializer.
 */
package com.easy.quranapp.onetooneclass.managers.koin

import android.content.Context
import android.os.Handler
import ads.appopen.AppOpenAdManager
import app.billing2.BillingLauncher
import app.billing.products.ProductCatalogViewModel
import com.easy.quranapp.onetooneclass.ads.utils.viewmodel.AdsViewModel
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.LiveDataHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.network2.NetworkChecker
import org.koin.dsl.module
import remoteconfig.RemoteConfigFetcher
import app.coroutine.context.ModuleDefinitionFactory
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranBookMViewModel
import di.ModuleLambda
import org.koin.core.definition.Definition

object KoinModules {

    /**
     * SupervisorJob lets one failing child coroutine end without cancelling its siblings in this
     * scope; with no dispatcher given, launched work runs on Dispatchers.Default.
     */
    val appScope = CoroutineScope(SupervisorJob())

    val modules = listOf(
        module {
            single(definition = ModuleDefinitionFactory(14) as Definition<NetworkChecker>)
        },
        module {
            // The first two constructor arguments are resolved by type from the graph, so their
            // types must be registered by one of these modules or the lookup fails when the
            // singleton is first requested.
            single { AppServicesInitializer(get(), get(), appScope = appScope) }
        },

        module {
            single(definition = ModuleDefinitionFactory(3) as Definition<LiveDataHolder>)
        },
        module {
            ModuleLambda(25)(this)
        },
        module {
            single(definition = ModuleDefinitionFactory(20) as Definition<BillingLauncher>)
        },
        module {
            single(definition = ModuleDefinitionFactory(11) as Definition<ProductCatalogViewModel>)
        },
        module {
            single(definition = ModuleDefinitionFactory(10) as Definition<RemoteConfigFetcher>)
        },

        module {
            single(definition = ModuleDefinitionFactory(13) as Definition<AdsViewModel>)
        },
        module {
            single(definition = ModuleDefinitionFactory(22) as Definition<AppOpenAdManager>)
        },
        module {
            single(definition = ModuleDefinitionFactory(21) as Definition<ObservableValue>)
        },

        module {
            // As a factory, each injection gets a new Handler bound to the main looper, so
            // anything posted through it runs on the main thread; it needs a Context resolvable
            // from the graph.
            factory {
                Handler(get<Context>().mainLooper)
            }
        },
        module {
            // Both lambdas are applied to the same module, in this order.
            ModuleLambda(27)(this)
            ModuleLambda(28)(this)
        },
        module {
            ModuleLambda(26)(this)
        },
        module {
            // The 15-line reader's bookmarks, over the application's bookmark repository.
            factory { QuranBookMViewModel(MainApplication.instance.tertiaryLazy.value) }
        }
    )

}
