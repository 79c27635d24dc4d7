package r10.one.auth

import kotlinx.serialization.SerializationStrategy

/**
 * An artifact to be issued by CAT
 */
data class ArtifactSpecification<T : Any>(
    /**
     * Selector for the artifact specification. Identifies the artifact within CAT
     */
    val identifier: String,
    /**
     * Artifact specific configuration
     */
    val configuration: T,
    /**
     * Serializer for the artifact specific configuration.
     */
    val serializer: SerializationStrategy<T>? = null,
    /**
     * Is this artifact allowed to appear with other artifacts of the same type in the same bundle.
     */
    val allowSiblings: Boolean = false,
)
