package jp.co.valvilio.api.common.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * The Gson that reads the global mall models, and helpers to stream one field of a JSON object.
 */
public final class GsonUtils {

    private static Gson defaultGson;

    /**
     * Called with the reader positioned on the value of the field that was looked for.
     */
    public interface Action {
        void onField(String key, JsonReader reader) throws IOException;
    }

    private GsonUtils() {
    }

    /**
     * A Gson with the model adapters of GMTypeAdapterFactory.
     */
    public static synchronized Gson getDefault() {
        if (defaultGson == null) {
            defaultGson = new GsonBuilder().registerTypeAdapterFactory(new GMTypeAdapterFactory()).create();
        }
        return defaultGson;
    }

    /**
     * Reads the object at the reader and hands the value of the field named key to action; the
     * other fields are skipped.
     */
    public static void readField(String key, JsonReader reader, Action action) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (key.equals(name)) {
                action.onField(name, reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Enters the object at the reader and skips to the field named key: true with the reader on
     * its value, false when the object has no such field.
     */
    public static boolean findField(String key, JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            if (key.equals(reader.nextName())) {
                return true;
            }
            reader.skipValue();
        }
        return false;
    }
}
