/*
 * Routes Android service bind and unbind callbacks to one of four kinds of target, chosen by an
 * integer. The zikr and download kinds log the event and post their work to the target's handler.
 * The main kind publishes the bound audio service and its player to the activity's view model. Any
 * other kind stores a billing override binder on the target. Because each branch casts the target,
 * the value of kind must match the target's runtime type.
 */
package app.connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.binding.RemoteServiceClient
import app.binding.ServiceClientTask
import app.binding.ServiceConnectedRunnable
import com.easy.quranapp.onetooneclass.managers.services.QuranServiceBinder
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.google.android.gms.internal.play_billing.S_2
import com.google.android.gms.internal.play_billing.f_2
import com.google.android.gms.internal.play_billing.h
import j2.s_2
import j2.v_2
import java.util.Objects
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService

/**
 * ServiceConnection that dispatches on [kind] to the bound-service handling of [target].
 */
class ServiceConnectionAdapter(
    val target: Any,
    val kind: Int,
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The cast in each branch is the only check. For example, kind 1 with a MainActivity
        // target throws ClassCastException.
        when (kind) {
            KIND_ZIKR -> {
                val t = target as ServiceTarget
                t.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name)
                // The work is posted rather than run here, so it runs later on the handler's
                // looper, in order with other tasks posted there.
                t.getHandler().post(DownloadIdFlowCollector(this, service))
            }
            KIND_DOWNLOAD -> {
                val t = target as RemoteServiceClient
                t.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name)
                t.getHandler().post(ServiceConnectedRunnable(this, service))
            }
            KIND_MAIN -> {
                val t = target as MainActivity
                t.isServiceBound = true
                // This branch expects the binder from the same process. A null or foreign binder
                // makes this cast throw.
                val binder = service as QuranServiceBinder
                val serviceRef = binder.serviceRef
                // Each get() below reads the reference again. When it yields null, the ?. calls
                // skip the player update and the owner assignment.
                t.audioPlayerService = serviceRef.get()
                // Observers of primaryData get the service, and observers of secondaryData get its
                // player.
                t.commonViewModel.primaryData.i(t.audioPlayerService)
                t.commonViewModel.secondaryData.i(serviceRef.get()?.player)
                serviceRef.get()?.viewModelOwner = t
            }
            else -> {
                S_2.f("BillingClientTesting", "Billing Override Service connected.")
                val t = target as s_2
                // Same-process binders expose the local interface; otherwise wrap the binder in a proxy.
                t.B = if (service != null) {
                    val local = service.queryLocalInterface("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService")
                    if (local is h) {
                        local
                    } else {
                        f_2(service, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService", 2)
                    }
                } else {
                    null
                }
                // A is set to 2 here and reset to 0 on disconnect, together with B.
                t.A = 2
                val apiSuccess = v_2.d(26)
                Objects.requireNonNull(apiSuccess, "ApiSuccess should not be null")
                (t.g as Q2.b_2).C(apiSuccess)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            KIND_ZIKR -> {
                val t = target as ServiceTarget
                t.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                // Disconnect work goes through the same handler as connect work, so the two run in
                // the order they were posted.
                t.getHandler().post(SpiritualDhikrObserver(this, 1))
            }
            KIND_DOWNLOAD -> {
                val t = target as RemoteServiceClient
                t.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                t.getHandler().post(ServiceClientTask(this, 0))
            }
            KIND_MAIN -> {
                val t = target as MainActivity
                // Both LiveData values are cleared before the flag drops, so observers stop seeing
                // the service once the binding is lost.
                t.commonViewModel.primaryData.i(null)
                t.commonViewModel.secondaryData.i(null)
                t.isServiceBound = false
            }
            else -> {
                S_2.g("BillingClientTesting", "Billing Override Service disconnected.")
                val t = target as s_2
                // The binder is dropped so it is not used after the connection is gone.
                t.B = null
                t.A = 0
            }
        }
    }

    companion object {
        /**
         * Any kind other than these three selects the billing override branch.
         */
        const val KIND_ZIKR = 0
        const val KIND_DOWNLOAD = 1
        const val KIND_MAIN = 2
    }
}

// MainActivity and service state under the names the main branch uses: the bound flag, the bound
// service, the activity's StateViewModel (the instance its viewModels() delegate holds) and the
// service's player.
private var MainActivity.isServiceBound: Boolean
    get() = isBound
    set(value) {
        isBound = value
    }
private var MainActivity.audioPlayerService: QuranAudioPlayerService?
    get() = playerService
    set(value) {
        playerService = value
    }
private val MainActivity.commonViewModel: StateViewModel
    get() = ViewModelProvider(this)[StateViewModel::class.java]
private val QuranAudioPlayerService.player get() = players
/**
 * LiveData.setValue must be called on the main thread, and these service callbacks normally arrive
 * there.
 */
private fun MutableLiveData<Any>.i(value: Any?) {
    setValue(value)
}
