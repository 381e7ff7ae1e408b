package j2;

/** Stand-in for the billing library's internal result-code holder (R8 names); plain: hands back the code. */
public final class v_2 {
    public static Object d(int code) {
        return Integer.valueOf(code);
    }
}
