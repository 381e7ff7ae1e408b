package integrity;

/** Stand-in for an R8-merged library service factory interface. */
public interface ServiceFactory {
    Object create();
}
