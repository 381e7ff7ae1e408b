package sync;

/** Stand-in for the R8-merged condition an audio sink opens once its track is released. */
public class ReleaseCondition {
    private boolean isOpen;

    public synchronized void open() {
        isOpen = true;
        notifyAll();
    }
}
