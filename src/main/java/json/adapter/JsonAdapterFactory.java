package json.adapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Creates JsonTypeAdapter instances for types.
 */
public interface JsonAdapterFactory {
    <T> JsonTypeAdapter<T> createAdapter(Gson gson, TypeToken<T> type);
}
