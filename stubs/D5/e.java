package D5;

/** Stand-in for the ads SDK's request as renamed by R8 (D5.e). */
public class e {
    public Object a;
}
