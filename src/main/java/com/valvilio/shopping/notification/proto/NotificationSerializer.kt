/*
 * Lets DataStore persist NotificationMessage as protobuf: reads parse the stream, and writes
 * serialize the message straight to the output.
 */
package com.valvilio.shopping.notification.proto

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer

import com.google.protobuf.InvalidProtocolBufferException
import com.valvilio.shopping.NotificationMessage

import java.io.InputStream
import java.io.OutputStream

/**
 * DataStore proto 序列化 Serializer
 */
object NotificationSerializer : Serializer<NotificationMessage> {
    /**
     * Returned when nothing has been stored yet.
     */
    override val defaultValue: NotificationMessage = NotificationMessage.getDefaultInstance()

    /**
     * Parse failures are rethrown as CorruptionException, the exception type DataStore uses to
     * recognise unreadable stored data.
     */
    override suspend fun readFrom(input: InputStream): NotificationMessage = try {
        NotificationMessage.parseFrom(input)
    } catch (e: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read proto.", e)
    }

    override suspend fun writeTo(t: NotificationMessage, output: OutputStream) = t.writeTo(output)
}
