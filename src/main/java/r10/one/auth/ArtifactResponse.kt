/*
 * Turns a CAT response body into either an ArtifactResponse or an Error. fromJson decodes a
 * success body into JsonSuccessModel, ignoring unknown keys, and attaches the originating request.
 * mapError decodes an error body into JsonErrorModel and wraps it in a ServerError.
 */
package r10.one.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonObject
import r10.one.auth.internal.JsonKeys

/**
 * A response object describing the issued response by CAT.
 */
data class ArtifactResponse internal constructor(
    internal val artifacts: JsonObject,
    internal val backendResponse: JsonObject?,
    internal val subjects: List<String>?,
    internal val artifactRequest: ArtifactRequest,
) {
    internal companion object {
        fun fromJson(json: String, artifactRequest: ArtifactRequest): ArtifactResponse {
            // A malformed success body, including one without "artifacts", throws a
            // SerializationException from here to the caller.
            return JsonKeys.ignoreUnknownKeys.decodeFromString(JsonSuccessModel.serializer(), json)
                .toArtifactResponse(artifactRequest)
        }

        fun mapError(statusCode: Int, json: String, cause: Throwable? = null): Error {
            val jsonModel = try {
                JsonKeys.ignoreUnknownKeys.decodeFromString(JsonErrorModel.serializer(), json)
            } catch (exception: SerializationException) {
                return ServerError(
                    ErrorCode.IDSE0001,
                    statusCode,
                    cause,
                    "CAT Error $statusCode with invalid JSON response body: $json",
                    "invalid_json_response"
                )
            }

            // Example: status 400 with error "invalid_request" and no description gives "CAT Error
            // 400 invalid_request".
            val errorMessage = if (jsonModel.description != null) {
                "CAT Error $statusCode ${jsonModel.error}: ${jsonModel.description}"
            } else {
                "CAT Error $statusCode ${jsonModel.error}"
            }

            // Decoded errors use IDXX0000 and pass the server's own error string as the last
            // argument.
            return ServerError(
                ErrorCode.IDXX0000,
                statusCode,
                cause,
                errorMessage,
                jsonModel.error
            )
        }
    }

    @Serializable
    data class JsonErrorModel(
        @SerialName("error") val error: String,
        @SerialName("description") val description: String? = null,
    )

    /**
     * Only artifacts is required; backend_response and subjects become null when absent.
     */
    @Serializable
    data class JsonSuccessModel(
        @SerialName("artifacts") val artifacts: JsonObject,
        @SerialName("backend_response") val backendResponse: JsonObject? = null,
        @SerialName("subjects") val subjects: List<String>? = null,
    ) {
        fun toArtifactResponse(artifactRequest: ArtifactRequest): ArtifactResponse {
            return ArtifactResponse(artifacts, backendResponse, subjects, artifactRequest)
        }
    }
}
