/*
 * Callback interface that delivers a result to its implementer as an Android Bundle.
 */
package app.callback;

import android.os.Bundle;

public interface ResultCallback {
    void onResult(Bundle bundle);
}
