/*
 * Immutable triple of model class, resource class and TypeDecoder; the constructor takes the
 * decoder last, which differs from the order the fields are declared in.
 */
package registry.binding;

import load.TypeDecoder;

public final class TypeMapping {
    public final Class modelClass;
    public final TypeDecoder decoder;
    public final Class resourceClass;

    public TypeMapping(Class modelClass, Class resourceClass, TypeDecoder decoder) {
        this.modelClass = modelClass;
        this.decoder = decoder;
        this.resourceClass = resourceClass;
    }
}
