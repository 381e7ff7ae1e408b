package F5;

/** Stand-in for the ads SDK's query info job (R8 name F5.b_2); it does nothing. */
public final class b_2 implements Runnable {
    public b_2(Object context, Object format, Object request, Object callback, int kind) {
    }

    @Override
    public void run() {
    }
}
