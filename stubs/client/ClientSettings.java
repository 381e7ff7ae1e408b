package client;

/** Stand-in for the ads SDK's internal client flag store (R8-merged name); plain: every flag reads false. */
public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
