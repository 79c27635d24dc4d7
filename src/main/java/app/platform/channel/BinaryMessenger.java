/*
 * Moves raw ByteBuffer messages over named channels. send delivers a message with an optional
 * BinaryReply, and setMessageHandler registers a handler for incoming messages.
 */
package app.platform.channel;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    public interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, Mc.c_2.d_2 reply);
    }

    public interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
