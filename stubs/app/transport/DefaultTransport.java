package app.transport;

import com.google.android.datatransport.runtime.TransportContext;

/** Stand-in for the transport runtime's package-private TransportImpl; only its context is read. */
public class DefaultTransport {
    public TransportContext transportContext;
}
