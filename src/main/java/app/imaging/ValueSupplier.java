/*
 * Supplies one Object on demand; ConfigValueSupplier chooses its value by index.
 */
package app.imaging;

public interface ValueSupplier {
    Object get();
}
