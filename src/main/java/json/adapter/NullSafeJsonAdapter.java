/*
 * Wraps another adapter so that JSON null and Java null map to each other in both directions, and
 * the delegate only ever sees non-null tokens and values.
 */
package json.adapter;


import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;

/**
 * JsonTypeAdapter wrapper that handles null values.
 */
public final class NullSafeJsonAdapter extends JsonTypeAdapter<Object> {
    public final JsonTypeAdapter delegate;

    public NullSafeJsonAdapter(JsonTypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // Consuming the null token moves the reader past it. Without this step, the null would
            // stay in the stream for whatever is read next.
            reader.nextNull();
            return null;
        }

        return delegate.read(reader);
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            // Writes a JSON null literal itself, so the delegate's write is never called with
            // null.
            writer.nullValue();
            return;
        }

        delegate.write(writer, value);
    }
}
