/*
 * Serializes a value to JSON with the given Gson adapter, writing UTF-8 through an
 * OutputStreamWriter into an okio Buffer, then returns the buffered bytes as a request body typed
 * application/json.
 */
package app.converter

import okio.Buffer
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import retrofit2.Converter

class GsonRequestBodyConverter : Converter<Any, RequestBody> {
    companion object {
        val MEDIA_TYPE_JSON = "application/json; charset=UTF-8".toMediaType()
        val UTF_8: Charset = Charset.forName("UTF-8")
    }

    val adapter: TypeAdapter<Any>
    val gson: Gson

    constructor(gson: Gson, adapter: TypeAdapter<Any>) {
        this.gson = gson
        this.adapter = adapter
    }

    override fun convert(value: Any): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JsonWriter flushes the writer into the buffer; reading earlier could miss
        // characters still held in the writer.
        jsonWriter.close()
        return RequestBody.create(MEDIA_TYPE_JSON, buffer.readByteString(buffer.size))
    }
}
