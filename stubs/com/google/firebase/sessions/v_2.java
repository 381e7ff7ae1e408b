/*
 * Passes each value straight to collector; transform is stored but not applied in this stub.
 */
package com.google.firebase.sessions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Stand-in for an R8-renamed Firebase sessions forwarding collector; passes each value on. */
public final class v_2 implements FlowCollector<Object> {
    private final FlowCollector<Object> collector;
    public final w_2 transform;

    public v_2(FlowCollector<Object> collector, w_2 transform) {
        this.collector = collector;
        this.transform = transform;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return collector.emit(value, continuation);
    }
}
