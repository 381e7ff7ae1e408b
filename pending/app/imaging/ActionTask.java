/*
 * Runs one of several deferred actions chosen by taskType, reading its input from payload and
 * acting on target. Types 0 and 1 act on an AppEventHandler: type 0 builds a conditional property
 * from a Bundle and sends it over the app's connection, and type 1 sets measurement enabled. Type
 * 2 installs a newly connected MeasurementService on a ServiceBridge's connection, and type 3
 * appends target to a list held by payload. Type 4, type 5 and every other value pass a w6.g_2
 * payload on to objects in package w6, and failures are handed on rather than thrown out of run.
 */
package app.imaging;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public final class ActionTask implements Runnable {
    public final int taskType;
    public final Object payload;
    public final Object target;

    /**
     * Fixes taskType at 3, so run appends target to service's V list.
     */
    public ActionTask(com.google.android.gms.measurement.internal.b_2 service, Runnable target) {
        this.taskType = 3;
        this.payload = service;
        this.target = target;
    }

    @Override
    public final void run() {
        Object t = this.target;
        switch (taskType) {
            case 0:
                AppEventHandler handler = (AppEventHandler) t;
                handler.prepare();
                handler.checkInitialized();
                Bundle bundle = (Bundle) payload;
                Preconditions.checkNotNull(bundle);
                String string = bundle.getString("name");
                // checkNotEmpty throws on a null or empty name, so no work is done for a nameless
                // property.
                Preconditions.checkNotEmpty(string);
                MeasurementApp app = (MeasurementApp) handler.app;
                if (!app.isEnabled())
                    handler.getLogger().debug.log("Conditional property not cleared since app measurement is disabled");
                else {
                    zzno property = new zzno(string, 0L, null, "");
                    zzbd expiredEvent;
                    try {
                        EventStore eventStore = handler.getEventStore();
                        bundle.getString("app_id");
                        expiredEvent = eventStore.createEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                    } catch (IllegalArgumentException unused) {
                        // If createEvent throws IllegalArgumentException, the case ends here and
                        // no conditional property is sent.
                        break;
                    }
                    // Except for the name, every field comes from the Bundle. getLong and
                    // getBoolean return 0 and false for absent keys, so a Bundle without
                    // trigger_timeout yields a timeout of 0.
                    zzae conditionalProperty = new zzae(bundle.getString("app_id"), "", property, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent);
                    app.getConnection().sendConditionalProperty(conditionalProperty);
                }
                break;
            case 1:
                ((AppEventHandler) t).setMeasurementEnabled((Boolean) payload, true);
                break;
            case 2:
                ServiceBridge bridge = (ServiceBridge) t;
                // Under the bridge's lock, clearing connecting and installing the service happen
                // as one step for other threads that lock the same bridge. If the connection
                // already reports connected, only the flag is cleared and the payload service is
                // ignored. ServiceTask type 5 does the same but logs at debug level.
                synchronized (bridge) {
                    ((ServiceBridge) this.target).connecting = false;
                    if (!((ServiceBridge) this.target).connection.isConnected()) {
                        ((ServiceBridge) this.target).connection.getLogger().verbose.log("Connected to remote service");
                        MeasurementConnection connection = ((ServiceBridge) this.target).connection;
                        MeasurementService service = (MeasurementService) payload;
                        connection.prepare();
                        connection.service = service;
                        connection.recordActivity();
                        connection.onServiceConnected();
                    }
                }
                break;
            case 3:
                ((com.google.android.gms.measurement.internal.b_2) this.payload).W();
                ((com.google.android.gms.measurement.internal.b_2) payload).i().prepare();
                // V is created on first use; W() and i().prepare() run before it is touched, and
                // Y() runs only after target has been added.
                Object pending = ((com.google.android.gms.measurement.internal.b_2) payload).V;
                if (pending == null) {
                    pending = new ArrayList<Runnable>();
                    ((com.google.android.gms.measurement.internal.b_2) payload).V = (ArrayList<Runnable>) pending;
                }
                ((ArrayList<Runnable>) pending).add((Runnable) this.target);
                ((com.google.android.gms.measurement.internal.b_2) payload).Y();
                break;
            case 4:
                w6.k_2 continuation = (w6.k_2) t;
                w6.g_2 next;
                try {
                    next = (w6.g_2) continuation.I.k((w6.g_2) payload);
                } catch (RuntimeExecutionException e) {
                    // A RuntimeExecutionException is unwrapped when its cause is an Exception, so
                    // J.o sees that cause; any other cause leaves J.o with the wrapper itself.
                    if (e.getCause() instanceof Exception) {
                        continuation.J.o((Exception) e.getCause());
                    } else {
                        continuation.J.o(e);
                    }
                    break;
                } catch (Exception e2) {
                    continuation.J.o(e2);
                    break;
                }
                if (next == null) {
                    continuation.g(new NullPointerException("Continuation returned null"));
                } else {
                    // A null next was already reported to g as a NullPointerException. Otherwise
                    // the continuation is registered on next three times, through d, c and a, all
                    // on executor w6.i.b.
                    J2.g_2 executor = w6.i.b;
                    next.d(executor, continuation);
                    next.c(executor, continuation);
                    next.a(executor, continuation);
                }
                break;
            case 5:
                // J is read and called while I's lock is held; a null J makes this branch do
                // nothing, and the payload is not read.
                synchronized (((w6.l_2) t).I) {
                    w6.d_2 failureListener = (w6.d_2) ((w6.l_2) this.target).J;
                    if (failureListener != null) {
                        Exception exception = ((w6.g_2) payload).g();
                        Preconditions.checkNotNull(exception);
                        failureListener.g(exception);
                    }
                }
                break;
            default:
                w6.l_2 callback = (w6.l_2) t;
                w6.n continued;
                try {
                    // The payload's h() value goes to I's p. Both caught subtypes extend
                    // RuntimeException, so Java requires them to be caught before Exception.
                    continued = ((w6.f_2) callback.I).p(((w6.g_2) payload).h());
                } catch (RuntimeExecutionException e4) {
                    Exception cause = e4;
                    if (e4.getCause() instanceof Exception) {
                        cause = (Exception) e4.getCause();
                    }
                    callback.g(cause);
                    break;
                } catch (CancellationException e5) {
                    // A CancellationException calls b() rather than g, unlike type 4, which sends
                    // every failure to J.o.
                    callback.b();
                    break;
                } catch (Exception e6) {
                    callback.g(e6);
                    break;
                }
                if (continued != null) {
                    J2.g_2 callbackExecutor = w6.i.b;
                    continued.d(callbackExecutor, callback);
                    continued.c(callbackExecutor, callback);
                    continued.a(callbackExecutor, callback);
                } else {
                    callback.g(new NullPointerException("Continuation returned null"));
                }
                break;
        }
    }

    public ActionTask(Object target, int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }
}
