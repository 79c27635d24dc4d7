/*
 * Encodes NotificationTimes as protobuf for DataStore, which uses the default instance when no
 * stored data exists.
 */
package app.notification2

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer as DataStoreSerializer
import app.notificationstate.NotificationTimes
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object Serializer : DataStoreSerializer<NotificationTimes> {
    override val defaultValue: NotificationTimes = NotificationTimes.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): NotificationTimes {
        try {
            return NotificationTimes.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Only protobuf parse errors become a CorruptionException, which DataStore can pass to
            // a configured corruption handler. Other I/O errors propagate unchanged.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: NotificationTimes, output: OutputStream) = t.writeTo(output)
}
