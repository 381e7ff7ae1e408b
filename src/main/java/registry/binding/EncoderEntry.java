/*
 * Immutable pairing of a model class with a TypeEncoder, both stored as passed, with no checks.
 */
package registry.binding;

import load.TypeEncoder;

public final class EncoderEntry {
    public final Class modelClass;
    public final TypeEncoder encoder;

    public EncoderEntry(Class modelClass, TypeEncoder encoder) {
        this.modelClass = modelClass;
        this.encoder = encoder;
    }
}
