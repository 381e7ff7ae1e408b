package extractor;

/** Stand-in for an R8-merged library completion callback interface. */
public interface ExtractorCallback {
    void finish();
}
