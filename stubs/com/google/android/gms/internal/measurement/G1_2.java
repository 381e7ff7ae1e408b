package com.google.android.gms.internal.measurement;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

/** Stand-in for an R8-merged continuation (kind 1: Crashlytics' send of cached reports); plain: sends nothing. */
public class G1_2 implements SuccessContinuation<Object, Object> {
    public final Object owner;
    public final int kind;
    public final Executor executor;

    public G1_2(Object owner, int kind, Executor executor) {
        this.owner = owner;
        this.kind = kind;
        this.executor = executor;
    }

    @Override
    public Task<Object> then(Object value) {
        return Tasks.forResult(null);
    }
}
