package app.callbacks;

/** Stand-in for an R8-merged library value callback. */
public interface ValueCallback {
    void onValue(Object value);
}
