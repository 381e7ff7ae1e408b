/*
 * Immutable pairing of a class with a DataEncoder, both stored as given, null included.
 */
package registry.binding;

import load.DataEncoder;

public final class ClassLoaderEntry {
    public final Class handledClass;
    public final DataEncoder factory;

    public ClassLoaderEntry(Class handledClass, DataEncoder factory) {
        this.handledClass = handledClass;
        this.factory = factory;
    }
}
