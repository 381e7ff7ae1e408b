package app.receiver;

import android.content.BroadcastReceiver;

/** A receiver registered at run time through ServiceCompatUtils.registerReceiverWithFlags. */
public abstract class DynamicReceiver extends BroadcastReceiver {
}
