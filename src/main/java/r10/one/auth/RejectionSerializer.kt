/*
 * Reads and writes Rejection as a JSON object with one optional "require" array. Decoding works
 * only with a JSON decoder. It reads the whole element as an object and rejects an empty object or
 * any key other than "require". It then builds one Require per array entry from that entry's
 * "claims" and "factors" string arrays. Encoding writes the list through the generated Require
 * serializer, and leaves out a null list unless the format asks for defaults.
 */
package r10.one.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object RejectionSerializer : KSerializer<Rejection> {

    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("Rejection") {
            element("require", ListSerializer(Require.serializer()).descriptor.nullable)
        }

    override fun deserialize(decoder: Decoder): Rejection {
        if (decoder !is JsonDecoder) {
            throw SerializationException("This class can be loaded only by JSON")
        }

        val require: MutableList<Require> = mutableListOf()
        // The cast throws ClassCastException, not SerializationException, when the JSON is an
        // array or a primitive.
        val body = decoder.decodeJsonElement() as JsonObject

        /* If there are no elements in body. */
        if (body.keys.isEmpty()) {
            throw SerializationException("Rejection body is empty")
        }

        for (key in body.keys) {
            when (key) {
                "require" -> {
                    requireNotNull(body[key]) { "Element should not be empty" }
                    val element = body[key]
                    if (element != null) {
                        // Each array entry gives one Require; a missing "claims" or "factors"
                        // array gives null. Example: {"require":[{"claims":["a","a","b"]}]} gives
                        // one Require with claims {a, b} and null factors.
                        for (each in element.jsonArray) {
                            // jsonArray, jsonObject and jsonPrimitive throw
                            // IllegalArgumentException when an entry has the wrong JSON shape.
                            require += Require(each.jsonObject["claims"]?.jsonArray
                                ?.map { it.jsonPrimitive.content }
                                ?.toSet(),
                                each.jsonObject["factors"]?.jsonArray
                                ?.map { it.jsonPrimitive.content }
                                ?.toSet()
                            )
                        }
                    }
                }
                else -> throw SerializationException("Element $key is not expected")
            }
        }

        // Since an empty body is rejected and "require" is the only accepted key, the list passed
        // here is never null, though it can be empty, as with {"require":[]}.
        val rejection = Rejection(require)
        return rejection
    }

    override fun serialize(encoder: Encoder, value: Rejection) {
        val serialDescriptor = descriptor
        val composite = encoder.beginStructure(serialDescriptor)
        // Index 0 is the "require" element declared in the descriptor.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || value.require != null) {
            composite.encodeNullableSerializableElement(
                serialDescriptor, 0, ListSerializer(Require.serializer()), value.require
            )
        }
        composite.endStructure(serialDescriptor)
    }
}
