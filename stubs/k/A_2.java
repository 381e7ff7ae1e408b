package k;

/** Stand-in for appcompat's SubMenuBuilder as renamed by R8 (k.A_2). */
public class A_2 extends j_2 {
    public j_2 f0;
}
