package androidx.appcompat.widget;

/** Stand-in for appcompat's ActionMenuPresenter fields as renamed by R8 (l_2). */
public class l_2 {
    public k.t_2 K;
    public k.j_2 I;
}
