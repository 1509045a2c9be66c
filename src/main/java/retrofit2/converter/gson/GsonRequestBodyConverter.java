/*
 * Turns a value into a JSON request body. The TypeAdapter writes the value through a Gson
 * JsonWriter into an in-memory okio buffer, encoded as UTF-8. The buffer's bytes then become a
 * RequestBody typed as JSON.
 */
package retrofit2.converter.gson;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import retrofit2.Converter;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

final class GsonRequestBodyConverter<T> implements Converter {
    /**
     * The charset named in the media type matches the UTF_8 that the writer encodes with.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final com.google.gson.TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, com.google.gson.TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public Object convert(Object value) throws IOException {
        return toRequestBody((T) value);
    }

    public RequestBody toRequestBody(T value) throws IOException {
        okio.Buffer buffer = new okio.Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        com.google.gson.stream.JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter also closes the OutputStreamWriter, which flushes its pending
        // bytes into the buffer; reading the buffer before this could miss them.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
