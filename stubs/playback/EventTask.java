package playback;

/** Stand-in for an R8-merged media3 event lambda (target, kind, value); it carries its values only. */
public final class EventTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public EventTask(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
    }
}
