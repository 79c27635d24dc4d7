/*
 * Answers one incoming method call. success and error encode an envelope with the codec of the
 * channel that owns the IncomingCallHandler and pass it to the stored reply. notImplemented passes
 * null instead.
 */
package app.platform.channel;

public final class MethodResultReplier implements MethodChannelHandler.ResultCallback {
    public final MethodChannelHandler.IncomingCallHandler handler;
    public final Mc.c_2.d_2 reply;

    public MethodResultReplier(MethodChannelHandler.IncomingCallHandler incomingCallHandler, Mc.c_2.d_2 binaryReplyCallback) {
        this.handler = incomingCallHandler;
        this.reply = binaryReplyCallback;
    }

    public final void success(Object obj) {
        this.reply.a(this.handler.channel.codec.encodeSuccessEnvelope(obj));
    }

    public final void notImplemented() {
        this.reply.a(null);
    }

    public final void error(Object obj, String str, String str2) {
        this.reply.a(this.handler.channel.codec.encodeErrorEnvelopeWithDetails(obj, str, str2));
    }
}
