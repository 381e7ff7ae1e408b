/*
 * Acts as a coroutine exception handler for ad loading. Once added to a coroutine context, it
 * receives uncaught throwables, logs their message under the tag "AdsInformation" and passes the
 * same text to an optional AdLoadListener through onFailed. The variant chosen at construction
 * only selects a switch branch. No state is shared beyond the listener reference captured in the
 * constructor.
 */
package com.easy.quranapp.onetooneclass.ads.natives;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import ads.AdLoadListener;

/** Logs uncaught coroutine failures and forwards the message to the listener, if one is set. */
public final class AdsInformationErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Identifies the call site; every variant behaves the same.
    public final int variant;
    /**
     * May be null; in that case a failure is only logged.
     */
    public final AdLoadListener callback;

    public AdsInformationErrorHandler(AdLoadListener adLoadListener, int variant) {
        // Registering under CoroutineExceptionHandler.Key is what lets the coroutine machinery
        // find this element in a context and route uncaught exceptions to it.
        super(CoroutineExceptionHandler.Key);
        this.variant = variant;
        // Variant 0 falls to the default branch here, and every branch stores the listener
        // unchanged.
        switch (variant) {
            case 1:
                this.callback = adLoadListener;
                return;
            case 2:
                this.callback = adLoadListener;
                return;
            default:
                this.callback = adLoadListener;
                return;
        }
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        switch (this.variant) {
            case 0: {
                // String.valueOf turns a null message into the text "null", so neither the log nor
                // the listener ever receives a null string.
                Log.e("AdsInformation", String.valueOf(throwable.getMessage()));
                AdLoadListener listener = this.callback;
                // Without a listener the failure stops at the log line above.
                if (listener != null) {
                    listener.onFailed(String.valueOf(throwable.getMessage()));
                    return;
                }
                return;
            }
            case 1: {
                Log.e("AdsInformation", String.valueOf(throwable.getMessage()));
                AdLoadListener listener = this.callback;
                if (listener != null) {
                    listener.onFailed(String.valueOf(throwable.getMessage()));
                    return;
                }
                return;
            }
            default: {
                Log.e("AdsInformation", String.valueOf(throwable.getMessage()));
                AdLoadListener listener = this.callback;
                if (listener != null) {
                    listener.onFailed(String.valueOf(throwable.getMessage()));
                    return;
                }
                return;
            }
        }
    }
}
