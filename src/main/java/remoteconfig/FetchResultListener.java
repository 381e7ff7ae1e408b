/*
 * Handles both outcomes of one remote config fetch task. On success the callback goes to the
 * fetcher's updateConfigValues, which then decides what to report. On failure this listener logs
 * the message and invokes the callback with FALSE itself.
 */
package remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

// Result of the remote config fetch: a success applies the values, a failure reports FALSE.
public final class FetchResultListener implements OnSuccessListener<Boolean>, OnFailureListener {
    public final RemoteConfigFetcher fetcher;
    public final Function1<? super Boolean, ?> fetchResult;

    public FetchResultListener(RemoteConfigFetcher fetcher, Function1<? super Boolean, ?> fetchResult) {
        this.fetcher = fetcher;
        this.fetchResult = fetchResult;
    }

    @Override
    public void onSuccess(Boolean activated) {
        // The activated flag is ignored, so the values are applied whether or not the fetch
        // activated new ones.
        this.fetcher.updateConfigValues(this.fetchResult);
    }

    @Override
    public void onFailure(Exception e) {
        Log.d("TAG_REMOTE_CONFIG", "checkRemoteConfig: " + e.getMessage());
        this.fetchResult.invoke(Boolean.FALSE);
    }
}
