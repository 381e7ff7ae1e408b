package core;

/** Stand-in for the ads SDK's internal load callback. */
public interface LoadCallback {
    void complete(Object value);
}
