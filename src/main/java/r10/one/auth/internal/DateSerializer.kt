/*
 * Converts Date values to and from strings for kotlinx serialization, using a per-thread
 * DateFormat and a string primitive descriptor.
 */
package r10.one.auth.internal

import java.text.DateFormat
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Date> {
    /**
     * Read on each access, so every call uses the current thread's formatter, because DateFormat
     * instances are not thread-safe.
     */
    private val df: DateFormat
        get() {
            // If the thread-local yields null, checkNotNull throws IllegalStateException.
            return checkNotNull(threadLocalDateFormat.get()) { "Cannot acquire date formatter" }
        }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DateSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date {
        return df.parse(decoder.decodeString()) ?: throw SerializationException(
            "Date format not recognized: [${
                decoder.decodeString()
            }]"
        )
    }

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(df.format(value))
    }
}
