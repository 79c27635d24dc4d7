package r10.one.auth

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.serializer
import r10.one.auth.internal.JsonKeys

/** Marks the builders of an [ArtifactRequest]. */
@DslMarker
annotation class ArtifactRequestDsl

/**
 * The artifacts to be issued by CAT in one request, keyed by artifact identifier. An artifact that
 * allows siblings is sent as an array of configurations, any other as its one configuration.
 */
@ArtifactRequestDsl
class ArtifactRequest {
    internal val collections = mutableMapOf<String, MutableList<JsonElement>>()
    private val multiple = mutableSetOf<String>()

    fun <T : Any> add(serializer: SerializationStrategy<T>, specification: ArtifactSpecification<T>) {
        val configuration = JsonKeys.ignoreUnknownKeys.encodeToJsonElement(serializer, specification.configuration)
        if (specification.allowSiblings) {
            multiple.add(specification.identifier)
            collections.getOrPut(specification.identifier) { mutableListOf() }.add(configuration)
        } else {
            collections[specification.identifier] = mutableListOf(configuration)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> add(specification: ArtifactSpecification<T>) {
        add(
            specification.serializer
                ?: serializer(specification.configuration::class.java) as SerializationStrategy<T>,
            specification
        )
    }

    internal fun toJson(): JsonObject = buildJsonObject {
        collections.forEach { (identifier, configurations) ->
            put(identifier, if (identifier in multiple) JsonArray(configurations) else configurations.first())
        }
    }
}
