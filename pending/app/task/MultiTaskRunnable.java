/*
 * Runs one of many unrelated small jobs, picked by the opcode fixed at construction, against two
 * untyped argument slots that each branch casts to the types it expects. A caller builds the
 * runnable with a branch number and two objects, then hands it to a thread, executor or handler;
 * run() switches once on the opcode and returns when that branch's work is done. The branches
 * cover trigger registration results, ad loading and click tagging, work scheduling, download
 * cleanup, API client connection results, request and billing timeouts, WebView script execution,
 * coroutine task draining, consent form errors and a long start-up sequence for the measurement
 * component. Opcodes without their own case, including negative ones, fall to the default branch,
 * which answers a session id request. Some branches reuse the instance itself: the coroutine drain
 * rewrites firstArg and hands itself back, and the delayed-task branch posts itself to a
 * scheduler.
 */
package app.task;

import app.tasks2.DataCollectionGate;
import app.tasks2.SettingsFetcher;

import common.LifecycleCallbacks;
import common.SessionTracker;

import app.ads.loader.AdRequestLoader;

import work.logging.WorkLogger;

import ads.runtime.AdMetrics;
import ads.runtime.AdsRuntime;

import app.ads.AdRequestData;
import app.ads.AdsFlags;
import app.ads.RequestParcels;

import threads.PriorityThreadFactory;

import receivers.LinkRunnable;
import receivers.LinkTask;
import receivers.TriggersReceiver;

import logging.AdLog;

import widgets.ParagraphAdapter;
import widgets.state.TextSizeState;

import work.model.WorkItem;
import work.scheduling.WorkDispatcher;

import text.StringHelper;
import text.format.ToStringBuilder;

import app.helpers.SharedHelpers;

import api.ApiClientHolder;
import api.ApiKey;
import api.ApiManager;

import pool.ValueConsumer;

import workers.ForegroundTask;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.webkit.WebView;

import androidx.lifecycle.n0_2;

import com.google.android.gms.ads.nonagon.signalgeneration.k_2;
import com.google.android.gms.ads.nonagon.signalgeneration.u_2;
import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.Dr;
import com.google.android.gms.internal.ads.F6;
import com.google.android.gms.internal.ads.Gw;
import com.google.android.gms.internal.ads.Jw;
import com.google.android.gms.internal.ads.Kr;
import com.google.android.gms.internal.ads.S9;
import com.google.android.gms.internal.ads.Sk;
import com.google.android.gms.internal.ads.cs;
import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.zzavb;
import com.google.android.gms.internal.consent_sdk.x_2;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.android.gms.internal.measurement.R2;
import com.google.android.gms.internal.measurement.T3;
import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.internal.play_billing.S_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzim;
import com.google.android.gms.measurement.internal.zzin$zza;
import com.google.android.gms.measurement.internal.zzmu;
import com.google.android.gms.measurement.internal.zzo;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.s_2;

import interception.EventInterceptor;

import callbacks.TriggerRegistrationCallback;

import concurrent.FutureUtils;

import compat.LegacyReceiverCompat;
import compat.ModernReceiverCompat;

import wrappers.PackageInspector;

import storage.StringPref;

import app.imaging.AnalyticsFrontend;
import app.imaging.AppMetadata;
import app.imaging.ConsentState;
import app.imaging.ConsentUpdater;
import app.imaging.DefaultParamsTask;
import app.imaging.DelayedTask;
import app.imaging.DmaConsent;
import app.imaging.FeatureFlag;
import app.imaging.FeatureFlags;
import app.imaging.FrontendTask;
import app.imaging.InitParams;
import app.imaging.Logger2;
import app.imaging.MeasurementApp;
import app.imaging.MeasurementConfig;
import app.imaging.MeasurementConnection;
import app.imaging.MeasurementPrefs;
import app.imaging.MeasurementUtils;
import app.imaging.PlatformComponent;
import app.imaging.ResultDispatcher;
import app.imaging.ScheduledComponent;
import app.imaging.SessionComponent;
import app.imaging.StorageComponent;
import app.imaging.TcfPrefListener;
import app.imaging.TriggerTask;

import app.billing.MultiTypeHolder;
import app.download.listener.DownloadListener;
import app.download.task.DownloadRequest;
import app.consent.ConsentFormHost;
import app.consent.model.ConsentError;
import app.tasks.KoinContext;
import app.di.AppDependencies;
import app.coroutine.context.Continuation;

import billingclient.BillingOutcome;
import billingclient.PurchaseBroadcast;

import com.hypersoft.billing.repository.PurchaseUpdateListener;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch run() takes. Because it is final, one instance always does the same job.
     * Values 0 to 28 have their own case; every other value reaches the default branch.
     */
    public final int opcode;
    /**
     * Both argument slots are public and mutable. The no-argument constructor leaves them null, so
     * they must be filled before run(). The coroutine drain branch also overwrites firstArg with
     * each next task.
     */
    public Object firstArg;
    public Object secondArg;

    /**
     * Fixes the opcode to 28, the session key update, and leaves both slots null. run() would
     * throw a NullPointerException on the frontend dereference unless firstArg is set to the
     * analytics frontend and secondArg to the new key beforehand.
     */
    public MultiTaskRunnable() {
        this.opcode = 28;
    }

    /**
     * Takes its arguments in a different order from the three-argument constructor: the first
     * parameter lands in secondArg and the third in firstArg. The boolean is not stored anywhere.
     */
    public MultiTaskRunnable(Object secondArg, int opcode, Object firstArg, boolean flag) {
        this.opcode = opcode;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    @Override
    public final void run() {
        // Each case reads its inputs only from the two slots. The casts in a case are the types
        // callers must supply for that opcode, and a mismatch surfaces as a ClassCastException
        // inside run().
        switch (opcode) {
            // Completes an asynchronous trigger registration. secondArg is the registration
            // callback and firstArg the future of the registration call.
            case 0:
                {
                    final TriggerRegistrationCallback callback = (TriggerRegistrationCallback) secondArg;
                    final Future future = (Future) firstArg;
                    // Failures go to the callback and nothing below runs. An ExecutionException is
                    // unwrapped so the callback sees the exception the task itself threw. Any
                    // other throwable, such as a cancellation, is passed on as it is.
                    try {
                        FutureUtils.awaitDone(future);
                    } catch (ExecutionException e) {
                        callback.onFailure(e.getCause());
                        return;
                    } catch (Throwable e1) {
                        callback.onFailure(e1);
                        return;
                    }
                    AnalyticsFrontend frontend = (AnalyticsFrontend) callback.frontend;
                    // The rest reads and writes frontend fields and stored preferences, so it is
                    // asserted to run on the measurement worker.
                    frontend.assertOnWorker();
                    boolean saveStatus = ((MeasurementApp) frontend.app).config.isEnabled(null, FeatureFlags.TRIGGER_STATUS);
                    zzmu trigger = (zzmu) callback.trigger;
                    // With status saving on, the whole SparseArray is read, updated and written
                    // back. The trigger's zzb value is stored under key zzc, replacing any earlier
                    // value with that key, so registering the same trigger again overwrites its
                    // entry rather than adding a second one.
                    if (saveStatus) {
                        SparseArray statuses = frontend.prefs().getTriggerStatuses();
                        statuses.put(trigger.zzc, trigger.zzb);
                        frontend.prefs().setTriggerStatuses(statuses);
                        // registeringTrigger is cleared before processTriggers on both paths, so
                        // that call runs with no registration marked as in flight.
                        frontend.registeringTrigger = false;
                        // triggerState is set to 1 only on this path; the path without status
                        // saving leaves it unchanged.
                        frontend.triggerState = 1;
                        frontend.logger().debug.g("Successfully registered trigger URI", trigger.zza);
                        frontend.processTriggers();
                        return;
                    }
                    frontend.registeringTrigger = false;
                    frontend.processTriggers();
                    frontend.logger().debug.g("registerTriggerAsync ran. uri", trigger.zza);
                    return;
                }
            case 1:
                // Passes the settings object in firstArg to the fetcher's static apply method;
                // this branch does nothing else.
                SettingsFetcher.applySettings((SettingsFetcher) secondArg, (com.google.firebase.crashlytics.internal.settings.a_2) firstArg);
                return;
            case 2:
                {
                    final Application application = (Application) firstArg;
                    // Detaches the lifecycle callbacks from the application, so they stop
                    // receiving activity events from then on.
                    application.unregisterActivityLifecycleCallbacks((LifecycleCallbacks) secondArg);
                    return;
                }
            case 3:
                {
                    final AdRequestData request = (AdRequestData) secondArg;
                    final AdRequestLoader loader = (AdRequestLoader) firstArg;
                    loader.getClass();
                    // The request parcel is built from the loader's context at call time. A
                    // RemoteException from the client is logged and swallowed, so a failed load
                    // leaves no other trace here.
                    try {
                        loader.client.loadAd(RequestParcels.create(loader.context, request));
                    } catch (RemoteException e2) {
                        AdLog.error("Failed to load ad.", e2);
                    }
                    return;
                }
            case 4:
                {
                    AdsRuntime.instance.clock.getClass();
                    // Latency is the monotonic time elapsed since the start stamp held in
                    // secondArg. For example, a stamp of 1000 ms read at 1250 ms records 250 under
                    // the key cld_r. elapsedRealtime does not jump when the wall clock is changed,
                    // so the difference stays meaningful when the stamp came from the same clock.
                    long elapsedRealtime = SystemClock.elapsedRealtime() - (Long) secondArg;
                    AdMetrics.recordLatency((Sk) firstArg, "cld_r", elapsedRealtime);
                    return;
                }
            case 5:
                {
                    final WorkLogger workLogger = WorkLogger.get();
                    String tag = WorkDispatcher.TAG;
                    // The scheduler takes an array, so the single item is wrapped in a one-element
                    // array. Its id is logged before the item is scheduled.
                    WorkItem[] items = new WorkItem[1];
                    final WorkItem item = (WorkItem) firstArg;
                    String id = item.id;
                    items[0] = item;
                    workLogger.debug(tag, StringHelper.concat("Scheduling work ", id));
                    ((WorkDispatcher) secondArg).scheduler.schedule(items);
                    return;
                }
            case 6:
                {
                    final ValueConsumer consumer = (ValueConsumer) firstArg;
                    // Delivers secondArg to the consumer exactly as stored, including null.
                    consumer.accept(secondArg);
                    return;
                }
            case 7:
                try {
                    ((PriorityThreadFactory) secondArg).getClass();
                    // setThreadPriority without a thread id applies to the calling thread, so the
                    // wrapped runnable below runs at Android's background priority. The runnable
                    // still runs if the priority call throws.
                    android.os.Process.setThreadPriority(10);
                } catch (Throwable unused) {
                    // Lowering the priority is best-effort.
                }
                ((Runnable) firstArg).run();
                return;
            case 8:
                {
                    final LinkTask task = (LinkTask) firstArg;
                    task.getClass();
                    // If the link handler reports that it cannot handle the link, open is called
                    // directly on this thread and the executor is not used. Otherwise a
                    // LinkRunnable in mode 3 carrying the task is queued on the executor in
                    // secondArg.
                    if (!AdsRuntime.instance.linkHandler.canHandle(task.context, task.url, task.referrer)) {
                        AdsRuntime.instance.linkHandler.open(task.context, task.url, task.referrer);
                        return;
                    }
                    Jw executor = (Jw) secondArg;
                    executor.execute(new LinkRunnable(task, 3));
                    return;
                }
            case 9:
                {
                    final List<ParagraphAdapter> list = (List<ParagraphAdapter>) firstArg;
                    // Every adapter is given the current text size and then notifies its own
                    // listeners with that value. An empty list makes the branch a no-op.
                    for (ParagraphAdapter paragraphAdapter : list) {
                        paragraphAdapter.value = ((TextSizeState) secondArg).current;
                        paragraphAdapter.notifyListeners(paragraphAdapter.listeners, paragraphAdapter.value);
                    }
                    return;
                }
            case 10:
                {
                    ForegroundTask foregroundTask = (ForegroundTask) secondArg;
                    final androidx.work.impl.utils.futures.b_2 resultFuture = (androidx.work.impl.utils.futures.b_2) firstArg;
                    // Hands the worker's foreground-info future to resultFuture.m. The branch only
                    // links the two futures and does not wait for either one.
                    resultFuture.m(foregroundTask.worker.getForegroundInfoAsync());
                    return;
                }
            case 11:
                {
                    DownloadRequest request = (DownloadRequest) secondArg;
                    final DownloadListener listener = request.downloadListener;
                    // The error callback fires only when a download listener is set, but the
                    // cleanup below runs in every case.
                    if (listener != null) {
                        listener.onError((SharedHelpers) firstArg);
                    }
                    // After the error is delivered, all four listeners are dropped so the request
                    // keeps no references to them. The request id is also removed from the shared
                    // concurrent map; removing an id that is not there has no effect.
                    request.progressListener = null;
                    request.downloadListener = null;
                    request.completeListener = null;
                    request.pauseListener = null;
                    ((ConcurrentHashMap) MultiTypeHolder.getInstance().primary).remove(Integer.valueOf(request.id));
                    return;
                }
            case 12:
                {
                    DataCollectionGate gate = (DataCollectionGate) secondArg;
                    // Looks up the client holder by the gate's API key. With no holder registered,
                    // the connection result is dropped and nothing changes.
                    ApiClientHolder holder = (ApiClientHolder) ((ApiManager) gate.manager).clients.get((ApiKey) gate.apiKey);
                    if (holder != null) {
                        final ConnectionResult connectionResult = (ConnectionResult) firstArg;
                        // An unsuccessful result is forwarded to the holder with a null second
                        // argument, and the gate stays unconnected.
                        if (!connectionResult.isSuccess()) {
                            holder.onFailure(connectionResult, null);
                            return;
                        }
                        gate.connected = true;
                        final com.google.android.gms.common.api.c_2 client = (com.google.android.gms.common.api.c_2) gate.client;
                        // When client.m() is true, c is called with the accessor and the stored
                        // scopes, but only if an accessor exists. When it is false, c is given a
                        // null accessor and client.b() instead.
                        if (client.m()) {
                            if (gate.connected) {
                                com.google.android.gms.common.internal.g_2 accessor = (com.google.android.gms.common.internal.g_2) gate.accessor;
                                if (accessor != null) {
                                    client.c(accessor, (Set) gate.scopes);
                                }
                            }
                            return;
                        }

                        try {
                            client.c(null, client.b());
                        } catch (SecurityException e) {
                            // A SecurityException from that call is logged, passed to client.d
                            // with the same message, and reported to the holder as a
                            // ConnectionResult with code 10.
                            Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                            client.d("Failed to get service from broker.");
                            holder.onFailure(new ConnectionResult(10), null);
                        }
                        return;
                    }
                    return;
                }
            case 13:
                {
                    final androidx.lifecycle.r_2 registry = (androidx.lifecycle.r_2) firstArg;
                    registry.b((n0_2) secondArg);
                    return;
                }
            case 14:
                {
                    final k_2 signals = (k_2) firstArg;
                    signals.getClass();
                    // Only the first array element is read. A null first element makes this branch
                    // a no-op.
                    ik request = ((ik[]) secondArg)[0];
                    if (request != null) {
                        Gw pending = cs.e0(request);
                        Kr queue = signals.L;
                        // The item built by cs.e0 is added at the head of the deque while holding
                        // the queue object's lock, so it sits ahead of items already in the deque.
                        synchronized (queue) {
                            queue.a.addFirst(pending);
                        }
                        return;
                    }
                    return;
                }
            case 15:
                {
                    final com.google.android.gms.ads.nonagon.signalgeneration.a_2 jsInterface = (com.google.android.gms.ads.nonagon.signalgeneration.a_2) firstArg;
                    final String str = (String) secondArg;
                    jsInterface.getClass();
                    // The parsed URI doubles as the fallback. If tagging throws zzavb, the error
                    // is logged and reported, and the untagged URI is still sent.
                    Uri uri = Uri.parse(str);
                    try {
                        // The delegate tags the click only when the F6.Cb flag is on and a
                        // delegate exists; in every other case the c member does it. For example,
                        // flag on with a null delegate still uses c.
                        boolean useDelegate = (Boolean) AdsFlags.instance.store.get(F6.Cb);
                        WebView webView = jsInterface.b;
                        Context context = jsInterface.a;
                        Dr delegate = jsInterface.d;
                        if (useDelegate && delegate != null) {
                            uri = delegate.a(uri, context, webView, null);
                        } else {
                            uri = jsInterface.c.a(uri, context, webView, null);
                        }
                    } catch (zzavb e) {
                        AdLog.warn("Failed to append the click signal to URL: ", e);
                        AdsRuntime.instance.errorReporter.report("TaggingLibraryJsInterface.recordClick", e);
                    }
                    // The final URI string is sent whether or not tagging succeeded.
                    jsInterface.i_2.b(uri.toString(), null, null);
                    return;
                }
            case 16:
                {
                    WebView webView = ((com.google.android.gms.ads.nonagon.signalgeneration.a_2) ((u_2) firstArg).c).b;
                    String script = (String) secondArg;
                    // The script runs in the WebView held by the interface, and the null callback
                    // discards its result. WebView methods must be called on the view's UI thread,
                    // which is where this runnable has to run.
                    webView.evaluateJavascript(script, null);
                    return;
                }
            case 17:
                {
                    final com.google.android.gms.cloudmessaging.j_2 client = (com.google.android.gms.cloudmessaging.j_2) firstArg;
                    // Acts as the timeout for one request, identified by the id carried in
                    // secondArg.
                    int requestId = ((com.google.android.gms.cloudmessaging.k_2) secondArg).a;
                    // The lookup and removal happen under the client's lock, so they form one step
                    // with respect to any other code that synchronizes on the client. If the id is
                    // already gone, nothing happens.
                    synchronized (client) {
                        com.google.android.gms.cloudmessaging.k_2 pending = (com.google.android.gms.cloudmessaging.k_2) client.K.get(requestId);
                        if (pending != null) {
                            Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                            client.K.remove(requestId);
                            // A request that is still pending fails with code 3 and a timeout
                            // message. client.c() is then called after the removal.
                            pending.c(new zzt(3, "Timed out waiting for response", null));
                            client.c();
                        }
                        return;
                    }
                }
            case 18:
                {
                    final WebView webView2 = (com.google.android.gms.internal.consent_sdk.m_2) firstArg;
                    String str3 = (String) secondArg;
                    boolean evaluateSupported;
                    // The probe result is cached in the static x_2.a and guarded by the class
                    // lock. Once set, later calls from any instance reuse the answer without
                    // probing again.
                    synchronized (x_2.class) {
                        // Probe once whether evaluateJavascript can be used.
                        if (x_2.a == null) {
                            try {
                                // A no-op script tests whether evaluateJavascript works, and an
                                // IllegalStateException marks it unsupported. Any other exception
                                // leaves the cache null and propagates out, so the next call
                                // probes again.
                                webView2.evaluateJavascript("(function(){})()", null);
                                x_2.a = Boolean.TRUE;
                            } catch (IllegalStateException e) {
                                x_2.a = Boolean.FALSE;
                            }
                        }
                        evaluateSupported = x_2.a;
                    }
                    // Without evaluateJavascript, the script runs by loading it as a javascript:
                    // URL; for example, alert(1) becomes javascript:alert(1). This route gives no
                    // result back.
                    if (!evaluateSupported) {
                        webView2.loadUrl("javascript:".concat(str3));
                        return;
                    } else {
                        webView2.evaluateJavascript(str3, null);
                        return;
                    }
                }
            case 19:
                {
                    // The error is taken from the zzg wrapper through zza and handed to the host's
                    // initialization error handler.
                    ConsentError error = ((zzg) secondArg).zza();
                    ((ConsentFormHost) firstArg).onInitializationError(error);
                    return;
                }
            case 20:
                {
                    final Future future2 = (Future) firstArg;
                    // A future that has already finished or been cancelled beat the timeout, so
                    // nothing is done.
                    if (future2.isDone() || future2.isCancelled()) {
                        return;
                    }
                    // Otherwise the task is cancelled with interruption and a warning is logged.
                    // The optional timeout callback in secondArg then runs on this thread; a null
                    // callback is skipped.
                    future2.cancel(true);
                    S_2.g("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable2 = (Runnable) secondArg;
                    if (runnable2 != null) {
                        runnable2.run();
                        return;
                    }
                    return;
                }
            case 21:
                {
                    PurchaseBroadcast broadcast = (PurchaseBroadcast) firstArg;
                    BillingOutcome outcome = (BillingOutcome) secondArg;
                    // The outcome goes to the purchase listener with null as the second argument.
                    // Without a listener, it is only logged.
                    if ((PurchaseUpdateListener) broadcast.receiver.listener != null) {
                        ((PurchaseUpdateListener) broadcast.receiver.listener).onPurchasesUpdated(outcome, null);
                        return;
                    } else {
                        S_2.g("BillingClient", "No valid listener is set in BroadcastManager");
                        return;
                    }
                }
            case 22:
                ((kotlinx.coroutines.f_2) secondArg).f((s_2) firstArg);
                return;
            case 23:
                {
                    // Drains tasks: it runs firstArg, then asks the dispatcher for the next task
                    // with R() and stops when that returns null. A task's exception is passed to
                    // x_2.k with the empty coroutine context instead of escaping, so one failing
                    // task does not end the drain.
                    int count = 0;
                    kotlinx.coroutines.internal.h dispatcher;
                    s_2 parent;
                    while (true) {
                        try {
                            ((Runnable) firstArg).run();
                        } catch (Throwable th) {
                            kotlinx.coroutines.x_2.k(EmptyCoroutineContext.INSTANCE, th);
                        }
                        dispatcher = (kotlinx.coroutines.internal.h) secondArg;
                        Runnable next = dispatcher.R();
                        if (next == null) {
                            return;
                        }
                        // The fetched task replaces firstArg. If the loop yields, this same
                        // runnable resumes with that task, which has not yet run.
                        firstArg = next;
                        // The count is never reset, so the first 16 tasks run without a check and
                        // parent.Q() is asked before every later task. For example, after the 16th
                        // task the 17th has been fetched but not run; if Q() returns true the loop
                        // breaks and that task waits.
                        if (++count < 16) {
                            continue;
                        }
                        // After a batch of tasks, yield to the dispatcher if it asks for it.
                        parent = dispatcher.I;
                        if (parent.Q()) {
                            break;
                        }
                    }
                    // On a yield, this runnable is handed to parent.P along with the dispatcher,
                    // and it continues the drain from the stored task when it runs again.
                    parent.P(dispatcher, this);
                    return;
                }
            case 24:
                // Resumes the continuation with a failed Result that wraps the exception in
                // secondArg, so the suspended caller sees that exception thrown.
                com.bumptech.glide.e.p((Continuation) firstArg).resumeWith(Result.constructor_impl(kotlin.ResultKt.createFailure((Exception) secondArg)));
                return;
            case 25:
                {
                    final ScheduledComponent component = (ScheduledComponent) firstArg;
                    // checkState runs on every call, before the thread check.
                    component.checkState();
                    // Off the main thread, the delayed task runs directly. On the main thread,
                    // this runnable posts itself to the component's scheduler instead, and the
                    // check repeats when the scheduler runs it.
                    if (!AppDependencies.isMainThread()) {
                        // A non-zero scheduledAt works as a one-shot token: it is read, cleared to
                        // 0, and only then is execute() called. A second run for the same schedule
                        // finds 0 and does nothing. For example, scheduledAt 5000 executes once,
                        // and a repeat run sees 0.
                        boolean scheduled = ((DelayedTask) secondArg).scheduledAt != 0L;
                        ((DelayedTask) secondArg).scheduledAt = 0L;
                        if (scheduled) {
                            ((DelayedTask) secondArg).execute();
                            return;
                        }
                        return;
                    }
                    ((ScheduledComponent) firstArg).scheduler().post(this);
                    return;
                }
            case 26:
                {
                    // Runs the measurement start-up on its worker thread. It builds and
                    // initializes the platform, metadata, storage and connection components,
                    // finishes initialization of utils, prefs and metadata, and applies default
                    // consent, DMA and TCF settings. It then persists first open, prepares
                    // uploading and marks init done. Later steps read the metadata, prefs and
                    // config set up by earlier ones, so the order is load-bearing.
                    final MeasurementApp measurementApp = (MeasurementApp) secondArg;
                    ResultDispatcher dispatcher = measurementApp.scheduler;
                    MeasurementApp.ensureInitialized(dispatcher);
                    dispatcher.assertOnWorker();
                    PlatformComponent platform = new PlatformComponent(measurementApp);
                    platform.register();
                    measurementApp.platform = platform;
                    final InitParams initParams = (InitParams) firstArg;
                    // The new metadata starts with no reset time, no session key and the version
                    // from the init parameters. It is stored on the app before the checks below
                    // read it through getMetadata().
                    long version = initParams.version;
                    AppMetadata metadata = new AppMetadata(measurementApp);
                    metadata.resetTime = 0L;
                    metadata.sessionKey = null;
                    metadata.version = version;
                    metadata.initialize();
                    measurementApp.metadata = metadata;
                    StorageComponent storage = new StorageComponent(measurementApp);
                    storage.initialize();
                    measurementApp.storage = storage;
                    MeasurementConnection connection = new MeasurementConnection(measurementApp);
                    connection.initialize();
                    measurementApp.connection = connection;
                    MeasurementUtils utils = measurementApp.utils;
                    // Utils, prefs and metadata each follow the same guarded step. A second
                    // initialization throws IllegalStateException; otherwise onInitialize runs,
                    // the app's initializedComponents counter is bumped and the flag is set. The
                    // counter is later compared with expectedComponents.
                    if (utils.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    utils.onInitialize();
                    ((MeasurementApp) utils.app).initializedComponents.incrementAndGet();
                    utils.initialized = true;
                    MeasurementPrefs prefs = measurementApp.prefs;
                    if (prefs.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    prefs.onInitialize();
                    ((MeasurementApp) prefs.app).initializedComponents.incrementAndGet();
                    prefs.initialized = true;
                    AppMetadata registeredMetadata = measurementApp.metadata;
                    if (registeredMetadata.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    registeredMetadata.onInitialize();
                    ((MeasurementApp) registeredMetadata.app).initializedComponents.incrementAndGet();
                    registeredMetadata.initialized = true;
                    Logger2 logger = measurementApp.logger;
                    MeasurementApp.ensureInitialized(logger);
                    Long sdkVersion = 97001L;
                    S9 infoLog = logger.info;
                    infoLog.g("App measurement initialized, version", sdkVersion);
                    MeasurementApp.ensureInitialized(logger);
                    infoLog.f("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    String packageName = metadata.getPackageName();
                    // The debug-mode hint is logged only when no app id override is set. The
                    // message explains how to disable or enable faster debug logging, depending on
                    // whether this package matches the configured debug target.
                    boolean noAppIdOverride = TextUtils.isEmpty(measurementApp.appIdOverride);
                    MeasurementConfig config = measurementApp.config;
                    if (noAppIdOverride) {
                        String debugHint;
                        if (utils.isDebugApp(packageName, config.debugTarget)) {
                            MeasurementApp.ensureInitialized(logger);
                            debugHint = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                        } else {
                            MeasurementApp.ensureInitialized(logger);
                            debugHint = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                    + packageName;
                        }
                        infoLog.f(debugHint);
                    }
                    MeasurementApp.ensureInitialized(logger);
                    logger.debug.f("Debug-level message logging enabled");
                    int expectedComponents = measurementApp.expectedComponents;
                    AtomicInteger initializedComponents = measurementApp.initializedComponents;
                    // A mismatch is only logged with both counts; start-up continues and started
                    // is still set. For example, expecting 5 components with 4 counted logs 5 and
                    // 4.
                    if (expectedComponents != initializedComponents.get()) {
                        MeasurementApp.ensureInitialized(logger);
                        Integer expected = measurementApp.expectedComponents;
                        Integer actual = initializedComponents.get();
                        logger.error.h("Not all components initialized", expected, actual);
                    }
                    measurementApp.started = true;
                    zzdo parameters = initParams.parameters;
                    ResultDispatcher workerDispatcher = measurementApp.scheduler;
                    MeasurementApp.ensureInitialized(workerDispatcher);
                    workerDispatcher.assertOnWorker();
                    T3.a();
                    // With the trigger receiver flag on and trigger mode 1, a receiver for the
                    // triggers-available action is registered. API 33 and above, and API 26 and
                    // above, go through the compat helpers with flag 2; older releases use plain
                    // registerReceiver.
                    if (config.isEnabled(null, FeatureFlags.TRIGGER_RECEIVER)) {
                        MeasurementApp.ensureRegistered(utils);
                        utils.assertOnWorker();
                        if (utils.getTriggerMode() == 1L) {
                            utils.assertOnWorker();
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                            MeasurementApp utilsApp = (MeasurementApp) utils.app;
                            TriggersReceiver receiver = new TriggersReceiver(utilsApp);
                            Context context = utilsApp.context;
                            int sdkInt = Build.VERSION.SDK_INT;
                            if (sdkInt >= 33) {
                                ModernReceiverCompat.register(context, receiver, intentFilter, null, null, 2);
                            } else if (sdkInt >= 26) {
                                LegacyReceiverCompat.register(context, receiver, intentFilter, null, null, 2);
                            } else {
                                context.registerReceiver(receiver, intentFilter, null, null);
                            }
                            utils.logger().debug.f("Registered app receiver");
                        }
                    }
                    MeasurementApp.ensureRegistered(prefs);
                    // The stored consent is the baseline. A default chosen below replaces it
                    // before setConsent is called.
                    ConsentState consent = prefs.getConsent();
                    R2.a();
                    FeatureFlag manifestConsentFlag = FeatureFlags.MANIFEST_CONSENT;
                    boolean manifestConsent = config.isEnabled(null, manifestConsentFlag);
                    long startTime = measurementApp.startTime;
                    AnalyticsFrontend frontend = measurementApp.frontend;
                    int consentSource = consent.source;
                    ConsentState defaultConsent;
                    ConsentState resetConsent;
                    // Chooses a default consent. With the manifest-consent flag, tri-state zzim
                    // values are read from config; without it, nullable Booleans are read. Either
                    // way, any value that is set wins with source -10 when prefs.canApply(-10)
                    // allows it.
                    if (manifestConsent) {
                        zzim adStorage = config.getConsentDefault("google_analytics_default_allow_ad_storage", false);
                        zzim analyticsStorage = config.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
                        zzim uninitialized = zzim.UNINITIALIZED;
                        if ((adStorage != uninitialized || analyticsStorage != uninitialized) && prefs.canApply(-10)) {
                            EnumMap enumMap = new EnumMap<>(zzin$zza.class);
                            enumMap.put(zzin$zza.AD_STORAGE, adStorage);
                            enumMap.put(zzin$zza.ANALYTICS_STORAGE, analyticsStorage);
                            defaultConsent = new ConsentState(enumMap, -10);
                        } else if (TextUtils.isEmpty(measurementApp.getMetadata().getGmpAppId())
                                || consentSource != 0 && consentSource != 30 && consentSource != 10 && consentSource != 30 && consentSource != 30 && consentSource != 40) {
                            // This path is taken when there is no GMP app id, or when the stored
                            // source is not 0, 10, 30 or 40. A consent string from the init
                            // parameters is used with source 30 only if there is no GMP app id,
                            // prefs.canApply(30) allows it and the parsed state has consent. In
                            // every other case no default is chosen.
                            if (!TextUtils.isEmpty(measurementApp.getMetadata().getGmpAppId()) || parameters == null || parameters.zzg == null || !prefs.canApply(30)
                                    || !(defaultConsent = ConsentState.fromString(30, parameters.zzg)).hasConsent()) {
                                defaultConsent = null;
                            }
                        } else {
                            // When a GMP app id exists and the stored source is 0, 10, 30 or 40,
                            // consent is reset to an empty state with source -10 instead of
                            // applying a default. For example, stored source 30 with an app id
                            // takes this reset.
                            MeasurementApp.ensureStarted(frontend);
                            resetConsent = new ConsentState(null, null, -10);
                            frontend.applyConsent(resetConsent, startTime, false);
                            defaultConsent = null;
                        }
                    } else {
                        Boolean adStorage = config.getBoolean("google_analytics_default_allow_ad_storage");
                        Boolean analyticsStorage = config.getBoolean("google_analytics_default_allow_analytics_storage");
                        // Makes the same choice as above using Booleans; one non-null config value
                        // is enough.
                        if ((adStorage != null || analyticsStorage != null) && prefs.canApply(-10)) {
                            defaultConsent = new ConsentState(adStorage, analyticsStorage, -10);
                        } else if (TextUtils.isEmpty(measurementApp.getMetadata().getGmpAppId())
                                || consentSource != 0 && consentSource != 30 && consentSource != 10 && consentSource != 30 && consentSource != 30 && consentSource != 40) {
                            if (!TextUtils.isEmpty(measurementApp.getMetadata().getGmpAppId()) || parameters == null || parameters.zzg == null || !prefs.canApply(30)
                                    || !(defaultConsent = ConsentState.fromString(30, parameters.zzg)).hasConsent()) {
                                defaultConsent = null;
                            }
                        } else {
                            MeasurementApp.ensureStarted(frontend);
                            resetConsent = new ConsentState(null, null, -10);
                            frontend.applyConsent(resetConsent, startTime, false);
                            defaultConsent = null;
                        }
                    }
                    // A chosen default is applied with the override flag and becomes the consent
                    // passed to setConsent. Without one, the stored consent is passed unchanged.
                    if (defaultConsent != null) {
                        MeasurementApp.ensureStarted(frontend);
                        frontend.applyConsent(defaultConsent, startTime, config.isEnabled(null, FeatureFlags.CONSENT_OVERRIDE));
                        consent = defaultConsent;
                    }
                    MeasurementApp.ensureStarted(frontend);
                    frontend.setConsent(consent);
                    prefs.assertOnWorker();
                    // The stored DMA source decides which defaults below may override it. A
                    // missing preference is parsed from null.
                    int dmaSource = DmaConsent.parse(prefs.getPreferences().getString("dma_consent_settings", null)).source;
                    R2.a();
                    // Any path that applies a manifest or config ad-user-data default leaves this
                    // labelled block at once, skipping the app id and parameter handling below.
                    dmaDefaults: {
                        DmaConsent dmaConsent;
                        FeatureFlag overrideFlag;
                        if (config.isEnabled(null, manifestConsentFlag)) {
                            // Ad personalization is only logged here, never applied. Ad user data
                            // is applied with source -10 when it is set and
                            // ConsentState.canOverride(-10, dmaSource) allows it.
                            zzim adPersonalization = config.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                            zzim uninitialized = zzim.UNINITIALIZED;
                            if (adPersonalization != uninitialized) {
                                MeasurementApp.ensureInitialized(logger);
                                logger.verbose.g("Default ad personalization consent from Manifest", adPersonalization);
                            }
                            zzim adUserData = config.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                            if (adUserData != uninitialized && ConsentState.canOverride(-10, dmaSource)) {
                                MeasurementApp.ensureStarted(frontend);
                                EnumMap enumMap = new EnumMap<>(zzin$zza.class);
                                enumMap.put(zzin$zza.AD_USER_DATA, adUserData);
                                frontend.applyDmaConsent(new DmaConsent(enumMap, -10, null, null), config.isEnabled(null, FeatureFlags.CONSENT_OVERRIDE));
                                break dmaDefaults;
                            }
                        } else {
                            Boolean adUserData = config.getBoolean("google_analytics_default_allow_ad_user_data");
                            if (adUserData != null && ConsentState.canOverride(-10, dmaSource)) {
                                MeasurementApp.ensureStarted(frontend);
                                dmaConsent = new DmaConsent(adUserData, -10, null, null);
                                overrideFlag = FeatureFlags.CONSENT_OVERRIDE;
                                frontend.applyDmaConsent(dmaConsent, config.isEnabled(null, overrideFlag));
                                break dmaDefaults;
                            }
                        }
                        // The parameter path is taken when there is no GMP app id, or when the
                        // stored DMA source is neither 0 nor 30. When an app id exists and the
                        // source is 0 or 30, an empty DMA consent with source -10 is applied
                        // instead.
                        if (TextUtils.isEmpty(measurementApp.getMetadata().getGmpAppId()) || dmaSource != 0 && dmaSource != 30) {
                            tcfDefaults: {
                                // The DMA consent parsed from the parameter string is applied only
                                // if at least one of its values is set. The loop skips
                                // UNINITIALIZED values and leaves the block when none remain.
                                if (TextUtils.isEmpty(measurementApp.getMetadata().getGmpAppId()) && parameters != null && parameters.zzg != null && ConsentState.canOverride(30, dmaSource)) {
                                    DmaConsent tcfConsent = DmaConsent.fromString(30, parameters.zzg);
                                    Iterator iterator = tcfConsent.consents.values().iterator();
                                    // Apply only when at least one consent value is set.
                                    do {
                                        if (!iterator.hasNext()) {
                                            break tcfDefaults;
                                        }
                                    } while ((zzim) iterator.next() == zzim.UNINITIALIZED);
                                    MeasurementApp.ensureStarted(frontend);
                                    frontend.applyDmaConsent(tcfConsent, config.isEnabled(null, FeatureFlags.CONSENT_OVERRIDE));
                                }
                            }
                            // The personalized-ads user property is set from the parameter string
                            // only when there is no GMP app id, no npa setting is stored, and the
                            // string yields a value.
                            if (TextUtils.isEmpty(measurementApp.getMetadata().getGmpAppId()) && parameters != null && parameters.zzg != null && prefs.npaSetting.get() == null) {
                                Boolean allowAds = DmaConsent.parseAdPersonalization(parameters.zzg);
                                if (allowAds != null) {
                                    MeasurementApp.ensureStarted(frontend);
                                    frontend.setUserProperty(parameters.zze, "allow_personalized_ads", allowAds.toString(), false);
                                }
                            }
                        } else {
                            MeasurementApp.ensureStarted(frontend);
                            dmaConsent = new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null);
                            overrideFlag = FeatureFlags.CONSENT_OVERRIDE;
                            frontend.applyDmaConsent(dmaConsent, config.isEnabled(null, overrideFlag));
                        }
                    }
                    Boolean tcfEnabled = config.getBoolean("google_analytics_tcf_data_enabled");
                    // A missing TCF setting counts as enabled.
                    if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                        MeasurementApp.ensureInitialized(logger);
                        logger.debug.f("TCF client enabled.");
                        MeasurementApp.ensureStarted(frontend);
                        frontend.assertOnWorker();
                        frontend.logger().debug.f("Register tcfPrefChangeListener.");
                        // The listener and its FrontendTask are created once and kept on the
                        // frontend. Registration with the default preferences still happens on
                        // every run, followed by a TCF refresh.
                        if (frontend.tcfListener == null) {
                            MeasurementApp frontendApp = (MeasurementApp) frontend.app;
                            frontend.tcfTask = new FrontendTask(frontend, frontendApp, 1);
                            TcfPrefListener listener = new TcfPrefListener();
                            listener.frontend = frontend;
                            frontend.tcfListener = listener;
                        }
                        frontend.prefs().getDefaultPreferences().registerOnSharedPreferenceChangeListener(frontend.tcfListener);
                        MeasurementApp.ensureStarted(frontend);
                        frontend.refreshTcf();
                    }
                    androidx.media3.exoplayer.j0_2 firstOpen = prefs.firstOpen;
                    // First open is persisted only while the stored value is 0, so later starts
                    // keep the first value. An app id change further down overwrites it.
                    if (firstOpen.g() == 0L) {
                        MeasurementApp.ensureInitialized(logger);
                        Long firstOpenTime = startTime;
                        logger.verbose.g("Persisting first open", firstOpenTime);
                        firstOpen.h(startTime);
                    }
                    MeasurementApp.ensureStarted(frontend);
                    ConsentUpdater consentUpdater = frontend.consentUpdater;
                    // When the consent updater is enabled and pending, stored TCF data is cleared.
                    if (consentUpdater.isEnabled() && consentUpdater.isPending()) {
                        MeasurementPrefs updaterPrefs = consentUpdater.app.prefs;
                        MeasurementApp.ensureRegistered(updaterPrefs);
                        updaterPrefs.tcfData.set(null);
                    }
                    uploadSetup: {
                        // When uploading is not possible but collection is enabled, each missing
                        // permission, receiver or service is logged, followed by a final error.
                        // The receiver and service checks are skipped for ephemeral packages and
                        // test environments. Nothing is logged when collection is off.
                        if (!measurementApp.canUpload()) {
                            if (measurementApp.isCollectionEnabled()) {
                                MeasurementApp.ensureRegistered(utils);
                                if (!utils.hasPermission("android.permission.INTERNET")) {
                                    MeasurementApp.ensureInitialized(logger);
                                    logger.error.f("App is missing INTERNET permission");
                                }
                                if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                    MeasurementApp.ensureInitialized(logger);
                                    logger.error.f("App is missing ACCESS_NETWORK_STATE permission");
                                }
                                Context appContext = measurementApp.context;
                                if (!PackageInspector.of(appContext).isEphemeral() && !config.isTestEnvironment()) {
                                    if (!MeasurementUtils.isReceiverEnabled(appContext)) {
                                        MeasurementApp.ensureInitialized(logger);
                                        logger.error.f("AppMeasurementReceiver not registered/enabled");
                                    }
                                    if (!MeasurementUtils.isServiceEnabled(appContext)) {
                                        MeasurementApp.ensureInitialized(logger);
                                        logger.error.f("AppMeasurementService not registered/enabled");
                                    }
                                }
                                MeasurementApp.ensureInitialized(logger);
                                logger.error.f("Uploading is not possible. App measurement disabled");
                            }
                        } else {
                            boolean noGmpAppId = TextUtils.isEmpty(measurementApp.getMetadata().getGmpAppId());
                            StringPref instanceId = prefs.instanceId;
                            appIdCheck: {
                                // With neither a GMP app id nor an admob app id, the id comparison
                                // and saving are skipped.
                                if (noGmpAppId) {
                                    AppMetadata pendingMetadata = measurementApp.getMetadata();
                                    pendingMetadata.assertInitialized();
                                    if (TextUtils.isEmpty(pendingMetadata.admobAppId)) {
                                        break appIdCheck;
                                    }
                                }
                                measurementApp.validateAppId();
                                String gmpAppId = measurementApp.getMetadata().getGmpAppId();
                                prefs.assertOnWorker();
                                String storedGmpAppId = prefs.getPreferences().getString("gmp_app_id", null);
                                AppMetadata currentMetadata = measurementApp.getMetadata();
                                currentMetadata.assertInitialized();
                                String admobAppId = currentMetadata.admobAppId;
                                prefs.assertOnWorker();
                                // When the stored ids differ from the current ones, all
                                // measurement prefs are cleared except measurement_enabled, which
                                // is read first and written back if it was present. Local data is
                                // also reset, the service connection is dropped and reset, first
                                // open is set to this start and the instance id is cleared.
                                if (MeasurementUtils.hasAppIdChanged(gmpAppId, storedGmpAppId, admobAppId, prefs.getPreferences().getString("admob_app_id", null))) {
                                    MeasurementApp.ensureInitialized(logger);
                                    logger.info.f("Rechecking which service to use due to a GMP App Id change");
                                    prefs.assertOnWorker();
                                    prefs.assertOnWorker();
                                    Boolean measurementEnabled;
                                    if (prefs.getPreferences().contains("measurement_enabled")) {
                                        measurementEnabled = prefs.getPreferences().getBoolean("measurement_enabled", true);
                                    } else {
                                        measurementEnabled = null;
                                    }
                                    SharedPreferences.Editor edit = prefs.getPreferences().edit();
                                    edit.clear();
                                    edit.apply();
                                    if (measurementEnabled != null) {
                                        prefs.assertOnWorker();
                                        SharedPreferences.Editor edit2 = prefs.getPreferences().edit();
                                        edit2.putBoolean("measurement_enabled", measurementEnabled);
                                        edit2.apply();
                                    }
                                    measurementApp.getLocalStore().resetData();
                                    measurementApp.connection.disconnect();
                                    measurementApp.connection.resetService();
                                    firstOpen.h(startTime);
                                    instanceId.set(null);
                                }
                                // The current ids are saved so the next start compares against
                                // them.
                                String newGmpAppId = measurementApp.getMetadata().getGmpAppId();
                                prefs.assertOnWorker();
                                SharedPreferences.Editor edit3 = prefs.getPreferences().edit();
                                edit3.putString("gmp_app_id", newGmpAppId);
                                edit3.apply();
                                AppMetadata savedMetadata = measurementApp.getMetadata();
                                savedMetadata.assertInitialized();
                                String newAdmobAppId = savedMetadata.admobAppId;
                                prefs.assertOnWorker();
                                SharedPreferences.Editor edit4 = prefs.getPreferences().edit();
                                edit4.putString("admob_app_id", newAdmobAppId);
                                edit4.apply();
                            }
                            // The instance id is kept only while analytics storage is granted. It
                            // is then passed to the frontend, possibly as null.
                            if (!prefs.getConsent().isGranted(zzin$zza.ANALYTICS_STORAGE)) {
                                instanceId.set(null);
                            }
                            MeasurementApp.ensureStarted(frontend);
                            frontend.setInstanceId(instanceId.get());
                            MeasurementApp.ensureRegistered(utils);
                            boolean remoteConfigPresent = false;
                            // Remote Config presence is detected by loading its class through the
                            // app class loader. When it is absent, any stored rollout ids are
                            // dropped with a warning.
                            try {
                                ((MeasurementApp) utils.app).context.getClassLoader()
                                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                                remoteConfigPresent = true;
                            } catch (ClassNotFoundException e) {
                                // Remote Config is not on the classpath.
                            }
                            if (!remoteConfigPresent) {
                                StringPref rolloutIds = prefs.rolloutIds;
                                if (!TextUtils.isEmpty(rolloutIds.get())) {
                                    MeasurementApp.ensureInitialized(logger);
                                    logger.warning.f("Remote config removed with active feature rollouts");
                                    rolloutIds.set(null);
                                }
                            }
                            // The remaining upload steps need either a GMP or an admob app id;
                            // with neither, the upload block ends here.
                            if (TextUtils.isEmpty(measurementApp.getMetadata().getGmpAppId())) {
                                AppMetadata checkedMetadata = measurementApp.getMetadata();
                                checkedMetadata.assertInitialized();
                                if (TextUtils.isEmpty(checkedMetadata.admobAppId)) {
                                    break uploadSetup;
                                }
                            }
                            boolean collectionEnabled = measurementApp.isCollectionEnabled();
                            SharedPreferences sharedPreferences = prefs.defaultPrefs;
                            // The deferred-collection flag is written only when it is not yet
                            // stored and collection is not deactivated in config. It stores the
                            // inverse of the current collection setting; for example, enabled
                            // collection stores false.
                            if (sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection")) {
                                Boolean deactivated = config.getBoolean("firebase_analytics_collection_deactivated");
                                boolean collectionDeactivated = deactivated != null && deactivated.booleanValue();
                                if (!collectionDeactivated) {
                                    prefs.setDeferredCollection(!collectionEnabled);
                                }
                            }
                            if (collectionEnabled) {
                                MeasurementApp.ensureStarted(frontend);
                                frontend.startCollection();
                            }
                            // The session timer starts, an instance id is requested with a fresh
                            // reference, and a task carrying app info and the stored default
                            // parameters is queued on the connection.
                            SessionComponent session = measurementApp.session;
                            MeasurementApp.ensureStarted(session);
                            session.timer.start();
                            measurementApp.getConnection().requestInstanceId(new AtomicReference<>());
                            MeasurementConnection currentConnection = measurementApp.getConnection();
                            Bundle defaultParams = prefs.defaultParams.getBundle();
                            currentConnection.assertOnWorker();
                            currentConnection.assertInitialized();
                            zzo appInfo = currentConnection.buildAppInfo(false);
                            currentConnection.enqueue(new DefaultParamsTask(currentConnection, appInfo, defaultParams));
                        }
                    }
                    T3.a();
                    // Triggers are processed on a new thread at the end, under the same flag and
                    // trigger mode 1 check as the receiver registration.
                    if (config.isEnabled(null, FeatureFlags.TRIGGER_RECEIVER)) {
                        MeasurementApp.ensureRegistered(utils);
                        utils.assertOnWorker();
                        if (utils.getTriggerMode() == 1L) {
                            MeasurementApp.ensureStarted(frontend);
                            TriggerTask triggerTask = new TriggerTask(0);
                            triggerTask.frontend = frontend;
                            new Thread(triggerTask).start();
                        }
                    }
                    // initDone is set last, so it is only true after every step above has
                    // completed without throwing.
                    prefs.initDone.set(true);
                    return;
                }
            case 27:
                {
                    // Sets the event interceptor on the frontend reached through the service, on
                    // the worker thread after the frontend's state checks.
                    final AnalyticsFrontend frontend = ((AppMeasurementDynamiteService) secondArg).a.frontend;
                    MeasurementApp.ensureStarted(frontend);
                    frontend.assertOnWorker();
                    frontend.assertInitialized();
                    EventInterceptor eventInterceptor = frontend.eventInterceptor;
                    EventInterceptor newInterceptor = (EventInterceptor) firstArg;
                    // When the new interceptor differs from the current one, k is given the
                    // message and whether none was set yet. Setting the same instance again skips
                    // that call.
                    if (newInterceptor != eventInterceptor) {
                        com.google.android.gms.common.internal.u_2.k("EventInterceptor already set.", eventInterceptor == null);
                    }
                    frontend.eventInterceptor = newInterceptor;
                    return;
                }
            case 28:
                {
                    final MeasurementApp measurementApp2 = (MeasurementApp) ((AnalyticsFrontend) firstArg).app;
                    AppMetadata metadata = measurementApp2.getMetadata();
                    String previousKey = metadata.sessionKey;
                    String str2 = (String) secondArg;
                    // The metadata is reset only when a previous key existed and differs from the
                    // new one. For example, a to b and a to null reset, while null to a and a to a
                    // do not. The new key is stored before the reset.
                    boolean changed = previousKey != null && !previousKey.equals(str2);
                    metadata.sessionKey = str2;
                    if (changed) {
                        measurementApp2.getMetadata().reset();
                        return;
                    }
                    return;
                }
            default:
                {
                    // Opcodes not matched above answer a session id request for the frontend in
                    // secondArg.
                    final AnalyticsFrontend frontend = (AnalyticsFrontend) secondArg;
                    SessionTracker tracker = frontend.sessionTracker();
                    Long sessionId;
                    // Without analytics storage consent, no session id is returned. Otherwise the
                    // stored id is used only if the session has not expired at the current
                    // wall-clock time and the id is not 0; a stored 0 counts as no session.
                    if (!tracker.prefs().getConsent().isGranted(zzin$zza.ANALYTICS_STORAGE)) {
                        tracker.logger().notice.f("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        MeasurementPrefs trackerPrefs = tracker.prefs();
                        ((MeasurementApp) tracker.app).clock.getClass();
                        if (!trackerPrefs.isSessionExpired(System.currentTimeMillis()) && tracker.prefs().storedSessionId.g() != 0L) {
                            sessionId = tracker.prefs().storedSessionId.g();
                        } else {
                            sessionId = null;
                        }
                    }
                    MeasurementApp measurementApp3 = (MeasurementApp) frontend.app;
                    T_2 receiver = (T_2) firstArg;
                    // A found id is sent through utils.sendLong. When there is none, T is called
                    // with null, and a RemoteException from that call is logged.
                    if (sessionId != null) {
                        MeasurementUtils utils = measurementApp3.utils;
                        MeasurementApp.ensureRegistered(utils);
                        utils.sendLong(receiver, sessionId);
                        return;
                    } else {
                        try {
                            receiver.T(null);
                            return;
                        } catch (RemoteException e4) {
                            Logger2 logger = measurementApp3.logger;
                            MeasurementApp.ensureInitialized(logger);
                            logger.error.g("getSessionId failed with exception", e4);
                            return;
                        }
                    }
                }
        }
    }

    @Override
    public String toString() {
        // Only opcode 0 has its own text; every other opcode uses Object.toString.
        if (this.opcode != 0) {
            return super.toString();
        }
        // Builds a one-entry chain: a new entry holding the callback from secondArg is linked
        // after the builder's current tail and becomes the new tail, and then the builder renders
        // the result.
        ToStringBuilder builder = new ToStringBuilder(MultiTaskRunnable.class.getSimpleName(), 20);
        KoinContext entry = new KoinContext(19, false);
        ((KoinContext) builder.tail).next = entry;
        builder.tail = entry;
        entry.value = (TriggerRegistrationCallback) secondArg;
        return builder.toString();
    }

    /**
     * Stores the arguments in the slots their names match, unlike the four-argument constructor.
     */
    public MultiTaskRunnable(Object firstArg, int opcode, Object secondArg) {
        this.opcode = opcode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
