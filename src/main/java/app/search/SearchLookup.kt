package app.search

import json.JsonAdapter
import json.JsonMapper
import jsontypes.JavaTypes
import kotlin.jvm.internal.Intrinsics

object SearchLookup {

    // Looks up the adapter for the type and field name; fails with the given message when none is returned.
    @JvmStatic
    fun adapterFor(
        mapper: JsonMapper,
        type: JavaTypes.TypeImpl,
        name: String,
        message: String
    ): JsonAdapter<Any> {
        val adapter: JsonAdapter<Any> = mapper.adapter(type, emptySet(), name)
        // A null adapter from the mapper fails here with the caller's message, so callers always
        // receive a non-null adapter.
        Intrinsics.checkNotNullExpressionValue(adapter, message)
        return adapter
    }
}
