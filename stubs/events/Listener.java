package events;

/** Stand-in for an R8-merged library lifecycle listener interface. */
public interface Listener {
    void start();

    void stop();

    String getName();
}
