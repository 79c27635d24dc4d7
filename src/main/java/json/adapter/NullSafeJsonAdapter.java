package json.adapter;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import jsonstream.JsonInput;
import jsonstream.JsonOutput;
import jsonstream.JsonTokenKind;

/**
 * JsonTypeAdapter wrapper that handles null values.
 */
public final class NullSafeJsonAdapter extends JsonTypeAdapter<Object> {
    /**
     * Receives every value that is not JSON null; the raw type lets one wrapper serve any
     * delegate.
     */
    public final JsonTypeAdapter delegate;

    public NullSafeJsonAdapter(JsonTypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonInput reader) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        // The null token is consumed here so the delegate never sees it and the reader moves past
        // it.
        if (reader.peekToken() == JsonTokenKind.NULL) {
            reader.consumeNull();
            return null;
        }

        return delegate.read(reader);
    }

    @Override
    public void write(JsonOutput writer, Object value) throws IOException {
        // A null value is written as JSON null without calling the delegate.
        if (value == null) {
            writer.writeNull();
            return;
        }

        delegate.write(writer, value);
    }
}
