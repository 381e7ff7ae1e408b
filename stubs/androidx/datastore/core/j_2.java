package androidx.datastore.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Stand-in for an R8-renamed DataStore forwarding collector (j_2); passes each value on. */
public final class j_2 implements FlowCollector<Object> {
    private final FlowCollector<Object> collector;

    public j_2(FlowCollector<Object> collector) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return collector.emit(value, continuation);
    }
}
