package json.adapter;


import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Base adapter for JSON serialization/deserialization.
 *
 * @param <T> The type being adapted
 */
public abstract class JsonTypeAdapter<T> {
    /**
     * Implementations read one value from the reader and may signal malformed JSON, URL or unknown
     * host.
     */
    public abstract T read(JsonReader reader) throws IOException;

    /**
     * Implementations write one value; I/O failures from the writer propagate to the caller.
     */
    public abstract void write(JsonWriter writer, T value) throws IOException;
}
