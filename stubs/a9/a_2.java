package a9;

/** Stand-in for OkHttp's internal utilities (R8 name a9.a_2); only the client name. */
public final class a_2 {
    public static final String g = "OkHttp";
}
