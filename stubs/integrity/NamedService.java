package integrity;

/** Stand-in for an R8-merged library service handle; it keeps its name. */
public final class NamedService {
    public final String name;

    public NamedService(String name) {
        this.name = name;
    }
}
