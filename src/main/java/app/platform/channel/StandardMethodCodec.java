/*
 * Implements MethodCodec on top of JsonMessageCodec. A call is the JSON object {"method": name,
 * "args": value}. A success result is a one-element array, and an error result read by
 * decodeEnvelope is an array of code, message and details. JSON null inside these structures
 * becomes Java null when decoding. Malformed input surfaces as IllegalArgumentException, with any
 * JSONException wrapped as its cause.
 */
package app.platform.channel;

import io.flutter.plugin.common.FlutterException;

import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    public final MethodCall decodeMethodCall(ByteBuffer byteBuffer) {
        try {
            Object obj = null;
            Object decoded = byteBuffer == null ? null : JsonMessageCodec.INSTANCE.decode(byteBuffer);
            // A null buffer decodes to null and fails here with Invalid method call: null. Any
            // top-level value that is not an object fails the same way.
            if (!(decoded instanceof JSONObject)) {
                throw new IllegalArgumentException("Invalid method call: " + decoded);
            }
            JSONObject jSONObject2 = (JSONObject) decoded;
            // get throws JSONException when method is missing, which becomes Invalid JSON below. A
            // missing or null args gives null arguments; for example,
            // {"method":"ping","args":null} yields MethodCall("ping", null).
            Object obj2 = jSONObject2.get("method");
            Object opt = jSONObject2.opt("args");
            if (opt != JSONObject.NULL) {
                obj = opt;
            }
            if (obj2 instanceof String) {
                return new MethodCall((String) obj2, obj);
            }
            throw new IllegalArgumentException("Invalid method call: " + decoded);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    public final ByteBuffer encodeMethodCall(MethodCall methodCall) {
        try {
            JSONObject jSONObject = new JSONObject();
            // method is cast to String, so the MethodCall must have been built with a String name.
            jSONObject.put("method", (String) methodCall.method);
            jSONObject.put("args", JsonUtil.wrap(methodCall.arguments));
            JsonMessageCodec jsonMessageCodec = JsonMessageCodec.INSTANCE;
            return jsonMessageCodec.encode(jSONObject);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    public final ByteBuffer encodeSuccessEnvelope(Object obj) {
        JsonMessageCodec jsonMessageCodec = JsonMessageCodec.INSTANCE;
        // A success envelope is a one-element array; for example, 5 is sent as [5].
        return jsonMessageCodec.encode(new JSONArray().put(JsonUtil.wrap(obj)));
    }

    public final Object decodeEnvelope(ByteBuffer byteBuffer) {
        try {
            JSONTokener jSONTokener = new JSONTokener(ShopRequestType.decode(byteBuffer));
            Object decoded = jSONTokener.nextValue();
            if (jSONTokener.more()) {
                throw new IllegalArgumentException("Invalid JSON");
            }
            if (decoded instanceof JSONArray) {
                JSONArray jSONArray2 = (JSONArray) decoded;
                // A one-element array [x] returns x, and JSON null is returned as null.
                if (jSONArray2.length() == 1) {
                    Object result = jSONArray2.opt(0);
                    if (result == JSONObject.NULL) {
                        return null;
                    }
                    return result;
                }
                // A three-element array is an error. Element 0 must be a String code, element 1 a
                // String or null message, and element 2 is the details. For example,
                // ["E1","boom",null] throws FlutterException(null, "E1", "boom").
                if (jSONArray2.length() == 3) {
                    Object obj = jSONArray2.get(0);
                    Object opt = jSONArray2.opt(1);
                    Object obj4 = JSONObject.NULL;
                    if (opt == obj4) {
                        opt = null;
                    }
                    Object obj2 = null;
                    Object opt2 = jSONArray2.opt(2);
                    if (opt2 != obj4) {
                        obj2 = opt2;
                    }
                    if (obj instanceof String) {
                        if (opt == null || (opt instanceof String)) {
                            throw new FlutterException(obj2, (String) obj, (String) opt);
                        }
                    }
                }
            }
            // Every other length, element type or top-level value ends here, including a
            // three-element array whose code is not a String.
            throw new IllegalArgumentException("Invalid envelope: " + decoded);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    public final ByteBuffer encodeErrorEnvelope(String str, String str2) {
        JsonMessageCodec jsonMessageCodec = JsonMessageCodec.INSTANCE;
        // This error envelope has four elements: the literal "error", the message, JSON null and
        // the stack trace text.
        return jsonMessageCodec.encode(new JSONArray().put("error").put(JsonUtil.wrap(str)).put(JSONObject.NULL).put(JsonUtil.wrap(str2)));
    }

    public final ByteBuffer encodeErrorEnvelopeWithDetails(Object obj, String str, String str2) {
        JsonMessageCodec jsonMessageCodec = JsonMessageCodec.INSTANCE;
        // The three elements are ordered code, message and details, which is the order
        // decodeEnvelope reads.
        return jsonMessageCodec.encode(new JSONArray().put(str).put(JsonUtil.wrap(str2)).put(JsonUtil.wrap(obj)));
    }
}
