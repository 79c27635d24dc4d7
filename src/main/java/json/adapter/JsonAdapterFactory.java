package json.adapter;

import com.google.gson.reflect.TypeToken;

/**
 * Creates JsonTypeAdapter instances for types.
 */
public interface JsonAdapterFactory {
    <T> JsonTypeAdapter<T> createAdapter(JsonCodec gson, TypeToken<T> type);
}
