package factory;

/** Stand-in for an R8-merged library factory interface that makes digests. */
public interface InstanceFactory {
    Object newSha256Digest();
}
