package com.google.android.gms.internal.appset;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Play services' internal app set id fallback client (R8 name b_2); it has no id. */
public class b_2 {
    public Task<Object> a() {
        return Tasks.forException(new Exception("App set ID is not available."));
    }
}
