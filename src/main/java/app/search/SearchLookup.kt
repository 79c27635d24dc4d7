package app.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object SearchLookup {

    // Looks up the adapter for the type and field name; fails with the given message when none is returned.
    @JvmStatic
    fun <T> loadSearchResult(
        mapper: Moshi,
        type: Type,
        name: String,
        message: String
    ): JsonAdapter<T> {
        val adapter: JsonAdapter<T>? = mapper.adapter(type, emptySet(), name)
        // A null adapter from the mapper fails here with the caller's message, so callers always
        // receive a non-null adapter.
        return checkNotNull(adapter) { message }
    }
}
