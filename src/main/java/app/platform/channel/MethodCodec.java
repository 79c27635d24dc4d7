/*
 * Converts method calls, and their success or error result envelopes, to and from ByteBuffers;
 * decodeEnvelope reads a result back.
 */
package app.platform.channel;

import java.nio.ByteBuffer;

public interface MethodCodec {
    Object decodeEnvelope(ByteBuffer byteBuffer);

    MethodCall decodeMethodCall(ByteBuffer byteBuffer);

    ByteBuffer encodeErrorEnvelope(String str, String str2);

    ByteBuffer encodeErrorEnvelopeWithDetails(Object obj, String str, String str2);

    ByteBuffer encodeMethodCall(MethodCall methodCall);

    ByteBuffer encodeSuccessEnvelope(Object obj);
}
