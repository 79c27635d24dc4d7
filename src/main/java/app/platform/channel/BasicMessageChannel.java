/*
 * Sends values of type T over a named channel and receives replies. A MessageCodec turns values
 * into ByteBuffers, and a BinaryMessenger moves them. Outgoing values go through send, which wraps
 * an optional Reply in ReplyCallbackHandler so the reply buffer is decoded before the callback
 * sees it. Incoming messages reach MessageCallbackHandler, which decodes them and passes them to
 * its handler. The handler answers through a ReplyAdapter, which encodes the answer with the same
 * codec.
 */
package app.platform.channel;

import android.util.Log;

import java.io.Serializable;
import java.nio.ByteBuffer;

public final class BasicMessageChannel<T> {
    public final MessageCodec<T> codec;
    public final BinaryMessenger messenger;
    public final String name;

    /**
     * The Serializable is cast unchecked to T for the codec. A null reply sends no reply handler,
     * so any answer is ignored.
     */
    public final void send(Serializable serializable, Reply reply) {
        String str = this.name;
        ByteBuffer encode = this.codec.encode((T) serializable);
        this.messenger.send(str, encode, reply != null ? new ReplyCallbackHandler(reply) : null);
    }

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public final class MessageCallbackHandler implements BinaryMessenger.BinaryMessageHandler {
        public final BasicMessageChannel<T> channel = BasicMessageChannel.this;
        public final Vc.a_2.a handler;

        public MessageCallbackHandler(Vc.a_2.a handler) {
            this.handler = handler;
        }

        public final void onMessage(ByteBuffer byteBuffer, Mc.c_2.d_2 reply) {
            try {
                this.handler.a(BasicMessageChannel.this.codec.decode(byteBuffer), new ReplyAdapter(this, reply));
            } catch (RuntimeException e) {
                // A RuntimeException from decoding or from the handler is logged under a tag built
                // from the channel name. Null is then passed to the reply, so the message still
                // gets an answer.
                StringBuilder sb = new StringBuilder("BasicMessageChannel#");
                sb.append(BasicMessageChannel.this.name);
                Log.e(sb.toString(), "Failed to handle message", e);
                reply.a(null);
            }
        }
    }

    public interface Reply<T> {
        void onReply(T obj);
    }

    public final class ReplyCallbackHandler implements BinaryMessenger.BinaryReply {
        public final Reply<T> callback;

        public ReplyCallbackHandler(Reply<T> reply) {
            this.callback = reply;
        }

        public final void reply(ByteBuffer byteBuffer) {
            try {
                this.callback.onReply(BasicMessageChannel.this.codec.decode(byteBuffer));
            } catch (RuntimeException e) {
                // A decoding or callback failure is only logged, and onReply is not called.
                StringBuilder sb = new StringBuilder("BasicMessageChannel#");
                sb.append(BasicMessageChannel.this.name);
                Log.e(sb.toString(), "Failed to handle message reply", e);
            }
        }
    }
}
