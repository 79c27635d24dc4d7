package json.adapter;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import jsonstream.JsonInput;
import jsonstream.JsonOutput;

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
    public abstract T read(JsonInput reader) throws MalformedJsonException, MalformedURLException, UnknownHostException;

    /**
     * Implementations write one value; I/O failures from the writer propagate to the caller.
     */
    public abstract void write(JsonOutput writer, T value) throws IOException;
}
