package v7;

import com.google.firebase.components.Component;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for Firebase components' package-private ComponentNode (R8 name v7.e). */
public final class e {
    public final Component<?> a;
    public final Set<e> b = new HashSet<>();
    public final Set<e> c = new HashSet<>();

    public e(Component<?> component) {
        this.a = component;
    }
}
