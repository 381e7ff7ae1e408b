package client;

/** Stand-in for the ads SDK's internal ad request data (R8-merged name), built from its builder. */
public class RequestData {
    public final RequestDataBuilder builder;

    public RequestData(RequestDataBuilder builder) {
        this.builder = builder;
    }
}
