package N5;

import android.util.JsonWriter;
import java.io.IOException;
import java.util.Map;

/** Stand-in for the ads SDK's internal header writer (R8 name N5.f_2). */
public final class f_2 {
    public static void e(JsonWriter writer, Map<?, ?> headers) throws IOException {
        if (headers == null) {
            return;
        }
        writer.name("headers").beginArray();
        for (Map.Entry<?, ?> entry : headers.entrySet()) {
            writer.beginObject();
            writer.name("name").value(String.valueOf(entry.getKey()));
            writer.name("value").value(String.valueOf(entry.getValue()));
            writer.endObject();
        }
        writer.endArray();
    }
}
