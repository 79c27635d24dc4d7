/*
 * Converts values of type T to ByteBuffers and back; JsonMessageCodec implements it for JSON.
 */
package app.platform.channel;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {
    T decode(ByteBuffer byteBuffer);

    ByteBuffer encode(T t);
}
