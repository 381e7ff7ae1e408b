package k;

/** Stand-in for appcompat's MenuBuilder as renamed by R8 (k.j_2); only the calls made on it. */
public class j_2 {
    public j_2 k() {
        return this;
    }

    public void c(boolean closeAllMenus) {
    }
}
