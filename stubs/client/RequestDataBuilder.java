package client;

/** Stand-in for the ads SDK's internal ad request builder (R8-merged name). */
public class RequestDataBuilder {
}
