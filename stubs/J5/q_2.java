package J5;

/** Stand-in for the ads SDK's internal flag store (R8 name J5.q_2); every flag reads false. */
public final class q_2 {
    public static final q_2 d = new q_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
