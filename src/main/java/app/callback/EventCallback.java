/*
 * Callback interface that receives an event name plus a Bundle of its parameters.
 */
package app.callback;

import android.os.Bundle;

public interface EventCallback {

    void onEvent(String event, Bundle params);
}
