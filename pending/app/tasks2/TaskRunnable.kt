/*
 * Runs one of fifteen deferred actions, chosen by taskType, on objects passed in at construction.
 * Each branch casts target, argument1 and argument2 to the types that kind expects, so a mismatch
 * between kind and arguments throws ClassCastException or NullPointerException when run() executes
 * rather than when the runnable is built. The branches forward player events to a collector,
 * finish effect operations, start a font load on a given pool, forward call results to callbacks,
 * settle a TaskCompletionSource, or log a personalization choice once per change. Values 0 to 13
 * have their own branch and every other value falls through to the final one.
 */
package app.tasks2

// Stays in pending/: its kinds reach private or internal library members (ExoPlayerImpl's
// component listener and analytics collector, fragment special-effects operations, EmojiCompat's
// font loader, Firebase messaging's intent handling) that no served artifact exposes, and no app
// code runs it.

import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.fragment.app.h0_2
import androidx.media3.common.L_2
import androidx.media3.common.N_2
import androidx.media3.exoplayer.Q_2
import app.analytics.AnalyticsConnector
import app.analytics.DefaultAnalyticsConnector
import app.billing.MultiTypeHolder
import app.callbacks.CallbackHolder
import app.config.ConfigContainer
import app.crash.CrashFileDirs
import app.dispatch.MediaEventTarget
import app.effects.EffectInfo
import app.emoji.ExecutorLoaderCallback
import app.emoji.FontMetadataLoader
import app.emoji.MetadataLoader
import app.errors.ErrorEventListener
import app.errors.ErrorEventTarget
import app.events.CollectorEvent
import app.events.EventCollector
import app.fontloading.BackgroundFontLoader
import app.listeners.ListenerRef
import app.mediasource.MediaSourceListener
import app.mediasource.PeriodId
import app.personalization.Personalization
import app.providers.ValueProvider
import app.relay.CallRelay
import app.tasks.Task
import app.tasks.TaskCompletionSource
import com.google.android.gms.internal.ads.E0_2
import com.google.common.collect.ImmutableList
import com.google.common.collect.l0_2
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import org.json.JSONObject
import retrofit2.K_2

/**
 * All four properties are read-only, so one instance repeats the same action each time it runs;
 * what argument1 and argument2 hold depends entirely on taskType.
 */
class TaskRunnable(
    val target: Any?,
    val taskType: Int,
    val argument1: Any?,
    val argument2: Any?,
) : Runnable {
    override fun run() {
        when(taskType) {
            0 -> {
                // These casts sit outside the try block, so a wrong argument type escapes run()
                // instead of failing the completion source.
                val callable: Callable<*> = target as Callable<*>
                val executor: Executor = argument1 as Executor
                val taskCompletionSource: TaskCompletionSource = argument2 as TaskCompletionSource
                // The Task returned by the callable is chained: its completion, delivered on the
                // given executor, is forwarded into the source, while an exception from call() or
                // from the Task cast sets the source's exception instead.
                try {
                    (callable.call() as Task).addOnCompleteListener(executor, CompletionForwarder(taskCompletionSource, 2))
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            1 -> {
                val multiTypeHolder = target as MultiTypeHolder
                val listener = multiTypeHolder.secondary as androidx.media3.exoplayer.A_2
                val player = listener.a
                val collector = player.Y_2
                val eventTime = collector.createEventTime()
                // Event code 1017 with kind 19 here, against 1009 with kind 21 in branch 12; both
                // create the event time first and reuse that one value in the event and in the
                // send.
                collector.sendEvent(
                    eventTime,
                    1017,
                    CollectorEvent(
                        eventTime,
                        argument1 as androidx.media3.common.p_2?,
                        argument2 as androidx.media3.exoplayer.f_2?,
                        19
                    )
                )
            }
            2 -> {
                val loader = target as BackgroundFontLoader
                val callback = argument1 as com.bumptech.glide.d_2
                val threadPoolExecutor = argument2 as ThreadPoolExecutor
                try {
                    // A null result from this lookup becomes a RuntimeException, so it takes the
                    // same catch path as a failing load.
                    val config = com.bumptech.glide.c_2.f(loader.context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.loader as FontMetadataLoader
                    // The pool is written under the loader's lock and before load() is called, so
                    // the write is complete before the load begins.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = threadPoolExecutor
                    }
                    (config.loader as MetadataLoader).load(ExecutorLoaderCallback(callback, threadPoolExecutor))
                } catch (error: Throwable) {
                    // Any Throwable, including the missing-provider case, goes to the callback and
                    // then shuts the pool down, so the pool takes no new work after a failure.
                    callback.l(error)
                    threadPoolExecutor.shutdown()
                }
            }
            3 -> {
                val mutableList: MutableList<h0_2?> = target as MutableList<h0_2?>
                val operation = argument1 as h0_2
                // The membership check means the state is applied at most once: if the operation
                // was already removed, for example by an earlier run of this same runnable,
                // nothing happens.
                if (mutableList.contains(operation)) {
                    mutableList.remove(operation)
                    operation.a.applyState(operation.c.l0_3)
                }
            }
            4 -> {
                val controller = target as androidx.fragment.app.h
                val animationInfo: EffectInfo = argument2 as androidx.fragment.app.d_2
                controller.a.endViewTransition(argument1 as View)
                animationInfo.complete()
            }
            5 -> {
                val queue = target as Q_2
                val periods: List<*> = (argument1 as l0_2).Z()
                val collector = queue.c
                val player: L_2 = collector.player
                val tracker: CrashFileDirs = collector.periodTracker
                // ImmutableList.copyOf takes a copy, so later changes to the incoming list do not
                // reach the tracker.
                tracker.periods = ImmutableList.copyOf(periods)
                // With periods [p1, p2] and argument2 p2, firstPeriod becomes p1 and
                // selectedPeriod p2; with an empty list both keep their earlier values and
                // argument2 is not read.
                if (!periods.isEmpty()) {
                    tracker.firstPeriod = periods[0] as PeriodId?
                    val selectedPeriod: PeriodId = argument2 as PeriodId
                    tracker.selectedPeriod = selectedPeriod
                }
                // The current period is computed only when none is set yet, from the player, the
                // stored list, the first period and the tracker's existing period; update() then
                // runs in every case.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = CrashFileDirs.findCurrentPeriod(
                        player,
                        tracker.periods as ImmutableList<*>?,
                        tracker.firstPeriod as PeriodId?,
                        tracker.period as N_2?
                    )
                }
                tracker.update((player as androidx.media3.exoplayer.D_2).O())
            }
            6 -> {
                val multiTypeHolder = target as MultiTypeHolder
                val callbackHolder = multiTypeHolder.secondary as CallbackHolder
                val collector = callbackHolder.callback as EventCollector

                // argument1 must be a Pair whose first is a non-null Int and whose second is a
                // period id or null; they become the first two arguments of onMediaEvent.
                val pair = argument1 as Pair<*, *>
                collector.onMediaEvent(pair.first as Int, pair.second as PeriodId?, argument2 as E0_2?)
            }
            7 -> {
                val callbackHolder = (target as MultiTypeHolder).secondary as CallbackHolder
                val collector = callbackHolder.callback as EventCollector

                val pair = argument1 as Pair<*, *>

                // Same Pair layout as branch 6, but the third argument goes to onError as an
                // Exception.
                collector.onError(pair.first as Int, pair.second as PeriodId?, argument2 as Exception?)
            }
            8 -> {
                val intent: Intent = argument1 as Intent
                val taskCompletionSource2: TaskCompletionSource = argument2 as TaskCompletionSource
                val service = target as com.google.firebase.messaging.f_2
                // The finally block sets the source's result to null even when b(intent) throws;
                // that exception still propagates out of run().
                try {
                    service.b(intent)
                } finally {
                    taskCompletionSource2.setResult(null)
                }
            }
            9 -> {
                val personalization = target as Personalization
                val key: String = argument1 as String
                val container: ConfigContainer = argument2 as ConfigContainer
                val multiTypeHolder2 = personalization.holder
                val provider = multiTypeHolder2.primary as ValueProvider
                // Nothing is stored or logged if no connector is available, if the metadata or
                // configs object is empty, if the key has no metadata object, or if its choiceId
                // is missing (optString then yields an empty string).
                val connector = provider.get() as AnalyticsConnector?
                if (connector != null) {
                    val metadata: JSONObject = container.personalizationMetadata
                    if (metadata.length() >= 1) {
                        val configValues: JSONObject = container.configs
                        if (configValues.length() >= 1) {
                            val keyMetadata: JSONObject? = metadata.optJSONObject(key)
                            if (keyMetadata != null) {
                                val choiceId: String = keyMetadata.optString("choiceId")
                                if (!choiceId.isEmpty()) {
                                    val concurrentMap = multiTypeHolder2.secondary as MutableMap<String, String>
                                    var changed = false
                                    // The compare-and-store runs under the map's lock, so two runs
                                    // with the same key and choice cannot both see a change.
                                    // Example: the map holds key to c1; choiceId c1 logs nothing,
                                    // c2 stores c2 and logs once.
                                    synchronized(concurrentMap) {
                                        if (choiceId != concurrentMap[key]) {
                                            concurrentMap[key] = choiceId
                                            changed = true
                                        }
                                    }
                                    if (changed) {
                                        // armIndex defaults to -1 when absent; the string fields
                                        // default to empty strings.
                                        val bundle = Bundle()
                                        bundle.putString("arm_key", key)
                                        bundle.putString("arm_value", configValues.optString(key))
                                        bundle.putString("personalization_id", keyMetadata.optString("personalizationId"))
                                        bundle.putInt("arm_index", keyMetadata.optInt("armIndex", -1))
                                        bundle.putString("group", keyMetadata.optString("group"))
                                        val analyticsConnector = connector as DefaultAnalyticsConnector
                                        // Two events are sent in order, outside the lock: the
                                        // assignment details, then one carrying only the choiceId.
                                        analyticsConnector.logEvent("fp", "personalization_assignment", bundle)
                                        val bundle2 = Bundle()
                                        bundle2.putString("_fpid", choiceId)
                                        analyticsConnector.logEvent("fp", "_fpc", bundle2)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            10 -> {
                val call = (target as CallRelay).call as retrofit2.k_2
                // The flag read from the wrapped call picks the path: when true the callback's x
                // receives the call with a new IOException("Canceled"), otherwise m receives the
                // call and argument2.
                val canceled = call.c.n()
                val callback = argument1 as retrofit2.f_2
                if (canceled) {
                    callback.x(call, IOException("Canceled"))
                } else {
                    callback.m(call, argument2 as K_2?)
                }
            }
            11 -> {
                val call = (target as CallRelay).call as retrofit2.k_2
                (argument1 as retrofit2.f_2).x(call, argument2 as Throwable?)
            }
            12 -> {
                val listenerRef = target as ListenerRef
                val listener = listenerRef.listener as androidx.media3.exoplayer.A_2
                val player = listener.a
                val collector = player.Y_2
                val eventTime = collector.createEventTime()
                collector.sendEvent(
                    eventTime,
                    1009,
                    CollectorEvent(
                        eventTime,
                        argument1 as androidx.media3.common.p_2?,
                        argument2 as androidx.media3.exoplayer.f_2?,
                        21
                    )
                )
            }
            13 -> {
                val errorTarget = target as ErrorEventTarget
                // Index and period id come from the target, while argument1 is the listener that
                // receives them.
                val index: Int = errorTarget.index
                val periodId = errorTarget.periodId
                (argument1 as ErrorEventListener).onError(index, periodId, argument2 as Exception?)
            }
            else -> {
                // Any taskType not matched above, including negatives and values over 13, lands
                // here and forwards a media event the way branch 13 forwards an error.
                val eventTarget = target as MediaEventTarget
                val index: Int = eventTarget.index
                val periodId = eventTarget.periodId as PeriodId?
                (argument1 as MediaSourceListener).onMediaEvent(index, periodId, argument2 as E0_2?)
            }
        }
    }
}
