/*
 * Encodes any value as JSON text and decodes JSON text back into org.json values. Null passes
 * straight through in both directions. INSTANCE is the shared instance that StandardMethodCodec
 * builds on.
 */
package app.platform.channel;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonMessageCodec implements MessageCodec<Object> {
    public static final JsonMessageCodec INSTANCE = new JsonMessageCodec();

    public final ByteBuffer encode(Object obj) {
        if (obj == null) {
            return null;
        }
        Object wrap = JsonUtil.wrap(obj);
        // After JsonUtil.wrap, a bare String is quoted with JSONObject.quote so it travels as a
        // JSON string literal; for example, hi becomes "hi". Other values are sent as their
        // toString text.
        if (wrap instanceof String) {
            ShopRequestType shopRequestType = ShopRequestType.INSTANCE;
            shopRequestType.getClass();
            return ShopRequestType.encode(JSONObject.quote((String) wrap));
        }
        ShopRequestType shopRequestType2 = ShopRequestType.INSTANCE;
        String obj2 = wrap.toString();
        shopRequestType2.getClass();
        return ShopRequestType.encode(obj2);
    }

    public final Object decode(ByteBuffer byteBuffer) {
        if (byteBuffer == null) {
            return null;
        }
        try {
            ShopRequestType.INSTANCE.getClass();
            String decode = ShopRequestType.decode(byteBuffer);
            JSONTokener jSONTokener = new JSONTokener(decode);
            Object nextValue = jSONTokener.nextValue();
            // Only a single value is accepted. Text left over after it, as in 1 2, is rejected as
            // Invalid JSON.
            if (!jSONTokener.more()) {
                return nextValue;
            }
            throw new IllegalArgumentException("Invalid JSON");
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
