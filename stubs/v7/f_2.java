package v7;

import com.google.firebase.components.Qualified;

/** Stand-in for Firebase components' package-private Dep key (R8 name v7.f_2): an interface and whether it is a set. */
public final class f_2 {
    public final Qualified<?> a;
    public final boolean b;

    public f_2(Qualified<?> anInterface, boolean isSet) {
        this.a = anInterface;
        this.b = isSet;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof f_2 && ((f_2) o).a.equals(a) && ((f_2) o).b == b;
    }

    @Override
    public int hashCode() {
        return ((a.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(b).hashCode();
    }
}
