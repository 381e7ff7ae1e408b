/*
 * Runs one deferred measurement action chosen by taskType, reading its input from payload and
 * acting on target. Types 0 and 1 act on an AppEventHandler: 0 reads a config flag value into an
 * AtomicReference and wakes its waiter, and 1 stores DMA consent settings when their source has
 * precedence. Type 2 delivers a Boolean through the event store, 3 and 4 send data to a bound
 * MeasurementService, and 5 and 6 handle a ServiceBridge connecting and disconnecting. Types 7 to
 * 9 and the default hand results between w6 objects, and the default runs a Callable.
 */
package app.imaging;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class ServiceTask implements Runnable {
    public final int taskType;
    public final Object payload;
    public final Object target;

    public ServiceTask(Object target, int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        Object t = this.target;
        switch (taskType) {
            case 0:
                AtomicReference atomicReference = (AtomicReference) payload;
                // notify needs the monitor of the object it is called on, so the set and the
                // notify both run while this AtomicReference is locked. The finally block wakes
                // the waiter even when the flag lookup throws, and the reference then stays unset.
                synchronized (atomicReference) {
                    AtomicReference reference = (AtomicReference) payload;
                    try {
                        MeasurementApp measurementApp = (MeasurementApp) ((AppEventHandler) t).app;
                        reference.set(measurementApp.config.getFlagValue(measurementApp.getAppInfo().getAppId(), ConfigFlags.REQUESTED_FLAG));
                    } finally {
                        // Wakes the thread waiting on the reference.
                        ((AtomicReference) payload).notify();
                    }
                }
                return;
            case 1:
                Constants.ComponentBase component = (AppEventHandler) t;
                PreferenceStore preferenceStore = component.getPreferenceStore();
                preferenceStore.prepare();
                preferenceStore.prepare();
                // getString returns null when the key is absent, and that null is passed to parse
                // unchanged.
                DmaConsentSettings storedSettings = DmaConsentSettings.parse(preferenceStore.getSharedPreferences().getString("dma_consent_settings", null));
                DmaConsentSettings newSettings = (DmaConsentSettings) payload;
                // New settings are written only when hasPrecedence ranks their source above the
                // stored one. Otherwise they are dropped with a warning, and nothing is uploaded
                // or restarted.
                if (ConsentState.hasPrecedence(newSettings.source, storedSettings.source)) {
                    SharedPreferences.Editor editorEdit = preferenceStore.getSharedPreferences().edit();
                    editorEdit.putString("dma_consent_settings", newSettings.serialized);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editorEdit.apply();
                    component.getLogger().debug.logWithValue("Setting DMA consent(FE)", newSettings);
                    MeasurementApp consentApp = (MeasurementApp) component.app;
                    MeasurementConnection connection = consentApp.getConnection();
                    connection.prepare();
                    connection.checkInitialized();
                    // A local connection, or a remote one whose event store reports service
                    // version 241200 or higher, gets an upload task queued. A remote connection
                    // below that version is restarted with false instead.
                    if (!connection.isRemote() || connection.getEventStore().getServiceVersion() >= 241200) {
                        MeasurementConnection connectionForUpload = consentApp.getConnection();
                        connectionForUpload.prepare();
                        connectionForUpload.checkInitialized();
                        UploadTask uploadTask = new UploadTask(0);
                        uploadTask.target = connectionForUpload;
                        connectionForUpload.enqueue(uploadTask);
                    } else {
                        consentApp.getConnection().restart(false);
                    }
                } else {
                    Logger logger = component.getLogger();
                    Integer num = newSettings.source;
                    logger.warning.logWithValue("Lower precedence consent source ignored, proposed source", num);
                }
                return;
            case 2:
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) t;
                EventStore eventStore = appMeasurementDynamiteService.a.eventStore;
                MeasurementApp.requireNonNull(eventStore);
                MeasurementApp dynamiteApp = appMeasurementDynamiteService.a;
                // A null enabledOverride counts as false, so no null is ever unboxed.
                boolean enabled = dynamiteApp.enabledOverride != null && dynamiteApp.enabledOverride;
                eventStore.deliverBoolean((T_2) payload, enabled);
                return;
            case 3:
                MeasurementConnection screenConnection = (MeasurementConnection) t;
                MeasurementService screenService = screenConnection.service;
                // With no service bound, the screen update is logged as an error and dropped, not
                // retried.
                if (screenService == null) {
                    screenConnection.getLogger().error.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenEvent screenEvent = (ScreenEvent) payload;
                        // A null ScreenEvent still sends the package name, with id 0L and null
                        // name and class.
                        if (screenEvent == null) {
                            screenService.setCurrentScreen(0L, null, null, ((MeasurementApp) screenConnection.app).context.getPackageName());
                        } else {
                            screenService.setCurrentScreen(screenEvent.screenId, screenEvent.screenName, screenEvent.screenClass, ((MeasurementApp) screenConnection.app).context.getPackageName());
                        }
                        screenConnection.recordActivity();
                    } catch (RemoteException e) {
                        screenConnection.getLogger().error.logWithValue("Failed to send current screen to the service", e);
                    }
                }
                return;
            case 4:
                zzo appMetadata = (zzo) payload;
                MeasurementConnection enabledConnection = (MeasurementConnection) t;
                MeasurementService enabledService = enabledConnection.service;
                if (enabledService == null) {
                    enabledConnection.getLogger().error.log("Failed to send measurementEnabled to service");
                } else {
                    try {
                        // checkNotNull throws NullPointerException on a null payload; the
                        // RemoteException catch does not handle it, so it leaves run.
                        Preconditions.checkNotNull(appMetadata);
                        enabledService.sendMeasurementEnabled(appMetadata);
                        enabledConnection.recordActivity();
                    } catch (RemoteException e2) {
                        enabledConnection.getLogger().error.logWithValue("Failed to send measurementEnabled to the service", e2);
                    }
                }
                return;
            case 5:
                ServiceBridge bridge = (ServiceBridge) t;
                // Same steps as ActionTask type 2, logged at debug level instead of verbose.
                synchronized (bridge) {
                    ((ServiceBridge) this.target).connecting = false;
                    if (!((ServiceBridge) this.target).connection.isConnected()) {
                        ((ServiceBridge) this.target).connection.getLogger().debug.log("Connected to service");
                        MeasurementConnection connectedConnection = ((ServiceBridge) this.target).connection;
                        MeasurementService connectedService = (MeasurementService) payload;
                        connectedConnection.prepare();
                        connectedConnection.service = connectedService;
                        connectedConnection.recordActivity();
                        connectedConnection.onServiceConnected();
                    }
                }
                return;
            case 6:
                MeasurementConnection disconnectedConnection = ((ServiceBridge) t).connection;
                disconnectedConnection.prepare();
                // A disconnect notice while service is already null does nothing, so only the
                // first notice after a connection leads to reconnect.
                if (disconnectedConnection.service != null) {
                    disconnectedConnection.service = null;
                    disconnectedConnection.getLogger().debug.logWithValue("Disconnected from device MeasurementService", (ComponentName) payload);
                    disconnectedConnection.prepare();
                    disconnectedConnection.reconnect();
                    return;
                }
                return;
            case 7:
                w6.k_2 continuation = (w6.k_2) t;
                // When the payload's d is true, J.q() is called and I.k is never invoked.
                if (((w6.n) payload).d) {
                    continuation.J.q();
                    return;
                }
                Object result;
                try {
                    // Failures from I.k go to J.o, with a RuntimeExecutionException unwrapped when
                    // its cause is an Exception. Any returned result, null included, goes to J.p;
                    // ActionTask type 4 instead rejects null.
                    result = continuation.I.k((w6.g_2) payload);
                } catch (RuntimeExecutionException e3) {
                    if (e3.getCause() instanceof Exception) {
                        continuation.J.o((Exception) e3.getCause());
                    } else {
                        continuation.J.o(e3);
                    }
                    return;
                } catch (Exception e4) {
                    continuation.J.o(e4);
                    return;
                }
                continuation.J.p(result);
                return;
            case 8:
                w6.l_2 completeCallback = (w6.l_2) t;
                // J is read and called while I's lock is held, so a null J at that moment makes
                // the branch do nothing.
                synchronized (completeCallback.I) {
                    w6.c_2 completeListener = (w6.c_2) ((w6.l_2) t).J;
                    if (completeListener != null) {
                        completeListener.l((w6.g_2) payload);
                    }
                }
                return;
            // Like type 8, but J.e receives the payload's h() value rather than the payload
            // itself.
            case 9:
                w6.l_2 successCallback = (w6.l_2) t;
                synchronized (successCallback.I) {
                    w6.e successListener = (w6.e) ((w6.l_2) t).J;
                    if (successListener != null) {
                        successListener.e(((w6.g_2) payload).h());
                    }
                }
                return;
            // taskType 10 from the two-argument constructor, and any other unmatched value, runs
            // target as a Callable and settles the w6.n payload with the outcome.
            default:
                w6.n task = (w6.n) payload;
                try {
                    // The call result goes to p. An Exception goes to o unchanged, and any other
                    // Throwable is wrapped in a RuntimeException, so o always receives an
                    // Exception.
                    task.p(((Callable) t).call());
                    return;
                } catch (Exception call) {
                    task.o(call);
                    return;
                } catch (Throwable th) {
                    task.o(new RuntimeException(th));
                    return;
                }
        }
    }

    /**
     * Sets taskType 10, which no case label matches, so run takes the default branch.
     */
    public ServiceTask(w6.n task, Callable target) {
        this.taskType = 10;
        this.payload = task;
        this.target = target;
    }
}
