/*
 * Defers one of two calls so they can run later as a Runnable. Type 0, set by the consent
 * constructor, updates an AppEventHandler's consent, and type 1 logs a screen view through an
 * EventDispatcher. argA and argB are cast back to the types each branch needs.
 */
package app.imaging;

public final class DispatchTask implements Runnable {
    public final int taskType;
    public final Object argA;
    public final Object argB;
    public final long timestamp;
    public final boolean flag;
    public final Initializer owner;

    public DispatchTask(AppEventHandler target, ConsentState consentState, long timestamp, boolean flag, ConsentState otherConsentState) {
        this.taskType = 0;
        this.argA = consentState;
        this.timestamp = timestamp;
        this.flag = flag;
        this.argB = otherConsentState;
        this.owner = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                AppEventHandler handler = (AppEventHandler) this.owner;
                ConsentState consentState = (ConsentState) argA;
                handler.applyConsent(consentState);
                boolean z = this.flag;
                // applyConsent runs first, then updateConsent with false fixed as its fourth
                // argument and flag as its fifth. notifyConsentChanged runs only after both and
                // receives both consent states.
                AppEventHandler.updateConsent((AppEventHandler) this.owner, (ConsentState) argA, this.timestamp, false, z);
                AppEventHandler.notifyConsentChanged(handler, consentState, (ConsentState) argB);
                return;
            default:
                ((EventDispatcher) this.owner).logScreenView((ScreenEvent) argA, (ScreenEvent) argB, this.timestamp, this.flag, null);
                return;
        }
    }

    public DispatchTask(EventDispatcher dispatcher, ScreenEvent screenEvent, ScreenEvent otherScreenEvent, long timestamp, boolean flag) {
        this.taskType = 1;
        this.argA = screenEvent;
        this.argB = otherScreenEvent;
        this.timestamp = timestamp;
        this.flag = flag;
        this.owner = dispatcher;
    }
}
