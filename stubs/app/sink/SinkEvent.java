package app.sink;

/** Stand-in for an R8-merged Play services event listener. */
public interface SinkEvent {
}
