/*
 * Builds and sends a POST request whose body is a JSON ping naming the device and a list of
 * application ids and versions. The nested Builder assembles that JSON payload and the URL, and
 * the request then serializes the payload as its body. Any server reply is ignored, so the caller
 * only learns whether the request succeeded or failed.
 */
package jp.co.valvilio.sdtd.versiontracker;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.util.List;

import jp.co.valvilio.api.BaseRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Simple class to create a POST JSON request containing the ping data.
 */
class PingRequest extends BaseRequest<Void> {

    private static final String TAG = PingRequest.class.getSimpleName();

    // The JSON body of the request
    private JSONObject mBody;

    /**
     * The body is stored as given and is only serialized when Volley asks for it in getBody.
     */
    PingRequest(BaseRequest.Settings settings, Response.Listener<Void> listener,
                Response.ErrorListener errorListener, JSONObject body) {
        super(settings, listener, errorListener);
        mBody = body;
    }

    /**
     * No server reply is expected, so a success only completes the listener with null.
     */
    @Override
    public final Void parseResponse(String response) throws JsonSyntaxException, JSONException, VolleyError {
        // There should be no response
        return null;
    }

    @Override
    public String getBodyContentType() {
        // Uses the same params encoding that getBody uses for the bytes, so the declared charset
        // matches the body.
        return "application/json; charset=" + getParamsEncoding();
    }

    @Override
    public byte[] getBody() {
        // Stays null if the encoding is unsupported, in which case the request is sent with no
        // body.
        byte[] body = null;
        try {
            // A JSONObject is turned into text through the New Relic instrumentation helper, and
            // the text is then encoded with the params encoding.
            body = (!(mBody instanceof JSONObject) ? mBody.toString() :
                    JSONObjectInstrumentation.toString(mBody)).getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            e.toString();
        }

        return body;
    }

    /**
     * Builder for the PingRequest.
     */
    public static class Builder {

        final String url;
        final JSONObject payload;

        /**
         * Only the device id, the first application's tag and each application's id and version go
         * into the payload; the locale is always "en" and the platform id is always "0".
         */
        public Builder(Context context, String url, final List<PingApplication> applications) {
            // An empty list is rejected here, which also keeps the get(0) below from failing.
            if (applications.isEmpty()) {
                throw new IllegalArgumentException("Version list must not be empty");
            }

            this.url = url;

            final String platformId = Integer.toString(0);
            // One tag covers the whole ping: for [USER tag "a", PUSH tag "b"] the payload gets tag
            // "a" for both.
            final String tag = applications.get(0).tag;
            // This is the hashed id from Util, or null when no source of an id was found.
            final String deviceId = Util.getDeviceId(context);

            payload = new JSONObject();
            try {
                payload.put("deviceid", deviceId);
                payload.put("platformid", platformId);
                payload.put("locale", "en");
                payload.put("tag", tag);

                JSONArray array = new JSONArray();
                // Each application becomes an {appid, version} entry in the order the list gives.
                for (PingApplication app : applications) {
                    JSONObject jsonApp = new JSONObject();
                    jsonApp.put("appid", app.appId);
                    jsonApp.put("version", app.version);
                    array.put(jsonApp);
                }
                payload.put("applications", array);
            } catch (JSONException e) {
                e.toString();
            }
        }
    }
}
