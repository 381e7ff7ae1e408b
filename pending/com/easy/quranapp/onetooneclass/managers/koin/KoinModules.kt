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

object KoinModules {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope and its other
     * children. Nothing here cancels the scope, so it lasts as long as the process.
     */
    val appScope = CoroutineScope(SupervisorJob())

    val modules = listOf(
        module {
            // One NetworkChecker instance is shared, including by RemoteConfigFetcher.
            single { NetworkChecker(get()) }
        },
        module {
            single { AppServicesInitializer(get(), get(), appScope = appScope) }
        },

        module {
            single {
                LiveDataHolder(
                    userRepo = get()
                )
            }
        },
        module {
            includes(ViewModelModules.modules)
        },
        module {
            single {
                BillingLauncher(
                    application = get(),
                    handler = get()
                )
            }
        },
        module {
            single {
                ProductCatalogViewModel(
                    billingResult = get(),
                    billingError = get(),
                    phasedRollout = get()
                )
            }
        },
        module {
            single {
                RemoteConfigFetcher(
                    context = get(),
                    networkChecker = get()
                )
            }
        },

        module {
            single {
                AdsViewModel(
                    billingResult = get()
                )
            }
        },
        module {
            single { AppOpenAdManager(application = get()) }
        },
        module {
            // Koin keys definitions by class, so every ObservableValue request gets this one
            // shared instance, whatever its type argument. It starts as false.
            single {
                ObservableValue<Boolean>(
                    selfChangedValue = false
                )
            }
        },

        module {
            // factory gives each caller a new Handler on the main looper. BillingLauncher gets its
            // handler this way.
            factory {
                Handler(get<Context>().mainLooper)
            }
        },
        module {
            includes(DatabaseModules.modules)
        },
        module {
            includes(AppModuleInitializer.modules)
        }
    )

}
