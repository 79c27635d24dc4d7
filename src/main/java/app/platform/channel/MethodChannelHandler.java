/*
 * Runs method calls over a named channel. invokeMethod encodes a MethodCall with the MethodCodec
 * and sends it through the BinaryMessenger. IncomingResultHandler then turns the reply buffer into
 * a success, error or notImplemented call on a ResultCallback. In the other direction,
 * setMethodCallHandler registers an IncomingCallHandler, which decodes incoming calls, passes them
 * to a MethodCallHandler and answers through a MethodResultReplier that uses this channel's codec.
 */
package app.platform.channel;

import android.util.Log;

import app.campaign.ui.BundleCampaignLogCallback;

import io.flutter.plugin.common.FlutterException;

import java.nio.ByteBuffer;

public final class MethodChannelHandler {
    public final MethodCodec codec;
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannelHandler(Mc.a_2.c_2 binaryMessenger, String str) {
        // Uses BaseBinding.INSTANCE as the codec when none is given.
        this(binaryMessenger, str, BaseBinding.INSTANCE);
    }

    public final void invokeMethod(String str, Object obj, BundleCampaignLogCallback bundleCampaignLogCallback) {
        String str2 = this.name;
        ByteBuffer encodeMethodCall = this.codec.encodeMethodCall(new MethodCall(str, obj));
        // Without a callback no reply handler is passed, so the result is never reported.
        this.messenger.send(str2, encodeMethodCall, bundleCampaignLogCallback != null ? new IncomingResultHandler(bundleCampaignLogCallback) : null);
    }

    public final void setMethodCallHandler(MethodCallHandler methodCallHandler) {
        // A null handler is forwarded to the messenger as null rather than being wrapped.
        this.messenger.setMessageHandler(this.name, methodCallHandler != null ? new IncomingCallHandler(methodCallHandler) : null);
    }

    public MethodChannelHandler(BinaryMessenger binaryMessenger, String str, MethodCodec methodCodec) {
        this.messenger = binaryMessenger;
        this.name = str;
        this.codec = methodCodec;
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall methodCall, MethodResultReplier methodResultReplier);
    }

    public final class IncomingCallHandler implements BinaryMessenger.BinaryMessageHandler {
        public final MethodChannelHandler channel = MethodChannelHandler.this;
        public final MethodCallHandler handler;

        public IncomingCallHandler(MethodCallHandler methodCallHandler) {
            this.handler = methodCallHandler;
        }

        public final void onMessage(ByteBuffer byteBuffer, Mc.c_2.d_2 binaryReplyCallback) {
            MethodCodec methodCodec = MethodChannelHandler.this.codec;
            // Decoding runs outside the try. An IllegalArgumentException from a malformed call
            // therefore does not become an error reply here; it propagates to whoever called
            // onMessage.
            MethodCall decodeMethodCall = methodCodec.decodeMethodCall(byteBuffer);
            try {
                this.handler.onMethodCall(decodeMethodCall, new MethodResultReplier(this, binaryReplyCallback));
            } catch (RuntimeException e) {
                // The error reply carries the exception message and its full stack trace text,
                // encoded as an error envelope by this channel's codec.
                StringBuilder sb = new StringBuilder("MethodChannel#");
                sb.append(MethodChannelHandler.this.name);
                Log.e(sb.toString(), "Failed to handle method call", e);
                binaryReplyCallback.a(methodCodec.encodeErrorEnvelope(e.getMessage(), Log.getStackTraceString(e)));
            }
        }
    }

    public interface ResultCallback {
        void error(Object obj, String str, String str2);

        void notImplemented();

        void success(Object obj);
    }

    public final class IncomingResultHandler implements BinaryMessenger.BinaryReply {
        public final ResultCallback callback;

        public IncomingResultHandler(ResultCallback resultCallback) {
            this.callback = resultCallback;
        }

        public final void reply(ByteBuffer byteBuffer) {
            try {
                // A null reply buffer is reported as notImplemented.
                if (byteBuffer == null) {
                    this.callback.notImplemented();
                    return;
                }
                try {
                    this.callback.success(MethodChannelHandler.this.codec.decodeEnvelope(byteBuffer));
                } catch (FlutterException e) {
                    // decodeEnvelope throws FlutterException for a three-element error array. The
                    // exception's two fields and its message become the three arguments to error.
                    this.callback.error(e.b, e.a, e.getMessage());
                }
            } catch (RuntimeException e2) {
                // Any other RuntimeException, whether from decoding or from the callback itself,
                // is only logged.
                StringBuilder sb = new StringBuilder("MethodChannel#");
                sb.append(MethodChannelHandler.this.name);
                Log.e(sb.toString(), "Failed to handle method call result", e2);
            }
        }
    }
}
