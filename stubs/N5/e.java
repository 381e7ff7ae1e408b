package N5;

import android.util.JsonWriter;

/** Stand-in for the ads SDK's internal JSON-writable request part (R8 name N5.e). */
public interface e {
    void c(JsonWriter writer) throws java.io.IOException;
}
