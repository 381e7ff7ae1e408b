package client;

/** Stand-in for the ads SDK's internal client flags; every flag reads false. */
public final class ClientConfig {
    public static final ClientConfig instance = new ClientConfig();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
