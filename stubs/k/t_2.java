package k;

/** Stand-in for appcompat's MenuPresenter.Callback as renamed by R8 (k.t_2). */
public interface t_2 {
    void c(j_2 menu, boolean allMenusAreClosing);

    boolean r(j_2 subMenu);
}
