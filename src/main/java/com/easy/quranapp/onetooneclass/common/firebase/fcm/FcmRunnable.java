/*
 * Carries five untyped arguments and a kind code, and run() casts them by kind. Kinds 0 and 1 pass
 * a service, three strings and a payload to showPayloadNotification. Any other kind flushes and
 * releases an AudioTrack, then notifies a listener on its handler, opens a release condition and
 * lowers AudioOutput's shared pending-release count under its lock.
 */
package com.easy.quranapp.onetooneclass.common.firebase.fcm;

import app.dispatch.DispatchRunnable;

import sync.ReleaseCondition;

import android.media.AudioTrack;
import android.os.Handler;

import com.easy.quranapp.onetooneclass.presentation.extras.notification.models.NotificationPayload;
import com.google.android.gms.common.internal.n;

import audio.AudioOutput;
import audio.TrackConfig;

public final class FcmRunnable implements Runnable {
    /**
     * Selects the branch in run(); the type each field below must have depends on it, and a
     * mismatch fails with ClassCastException at the cast.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public FcmRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        int currentKind = this.kind;
        Object firstValue = this.first;
        Object secondValue = this.second;
        switch (currentKind) {
            case 0:
                int baseId = SonicFirebaseMessagingService.baseNotificationId;
                ((SonicFirebaseMessagingService) firstValue).showPayloadNotification((String) secondValue, (String) this.third, (String) this.fourth, (NotificationPayload) this.fifth);
                return;
            case 1:
                int sameBaseId = SonicFirebaseMessagingService.baseNotificationId;
                ((SonicFirebaseMessagingService) firstValue).showPayloadNotification((String) secondValue, (String) this.third, (String) this.fourth, (NotificationPayload) this.fifth);
                return;
            default:
                AudioTrack audioTrack = (AudioTrack) this.first;
                n listener = (n) this.second;
                Handler handler = (Handler) this.third;
                TrackConfig trackConfig = (TrackConfig) this.fourth;
                ReleaseCondition releaseCondition = (ReleaseCondition) this.fifth;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The post is skipped when no listener was given or the handler's looper
                    // thread has ended, since no thread would run the posted task there.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new DispatchRunnable(listener, 29, trackConfig));
                    }
                    releaseCondition.open();
                    synchronized (AudioOutput.releaseLock) {
                        // Each finished release lowers the shared count; e.g. a count of 1 drops
                        // to 0, so the executor is shut down and set to null, while a count of 3
                        // drops to 2 and it keeps running.
                        int remaining = AudioOutput.pendingReleaseCount - 1;
                        AudioOutput.pendingReleaseCount = remaining;
                        if (remaining == 0) {
                            AudioOutput.releaseExecutor.shutdown();
                            AudioOutput.releaseExecutor = null;
                        }
                    }
                }
        }
    }
}
