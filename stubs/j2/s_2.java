package j2;

/** Stand-in for the billing library's package-private test-override client state (R8 names). */
public class s_2 {
    public Object B;
    public int A;
    public Object g;
}
