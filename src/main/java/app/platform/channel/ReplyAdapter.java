/*
 * Answers an incoming BasicMessageChannel message. It encodes the handler's reply value with the
 * owning channel's codec and passes the buffer to the stored reply.
 */
package app.platform.channel;

public final class ReplyAdapter implements BasicMessageChannel.Reply<Object> {
    public final BasicMessageChannel.MessageCallbackHandler handler;
    public final Mc.c_2.d_2 reply;

    public ReplyAdapter(BasicMessageChannel.MessageCallbackHandler messageCallbackHandler, Mc.c_2.d_2 binaryReplyCallback) {
        this.handler = messageCallbackHandler;
        this.reply = binaryReplyCallback;
    }

    public final void onReply(Object obj) {
        this.reply.a(this.handler.channel.codec.encode(obj));
    }
}
