/*
 * Posts a GetSuperPoints call for one shopper with a bearer access token and maps the reply's
 * "Response" object to a USAGetPointResult. getBody builds a two-field JSON body, and getHeaders
 * replaces any inherited headers with just Authorization and Accept. parseResponse returns a
 * result even for an empty reply. It throws a VolleyError only when the reply reports failure and
 * also lists errors.
 */
package jp.co.valvilio.api.globalmall.io.usa;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.usa.USAGetPointResult;
import jp.co.valvilio.api.globalmall.model.usa.USATokenError;

import org.json.JSONException;
import org.json.JSONObject;

public class USAGetPointRequest extends BaseRequest {
    private static final String TAG = USAGetPointRequest.class.getSimpleName();
    private String accessToken;
    private String shopperId;

    private USAGetPointRequest(final String accessToken, final String shopperId,
                               final Response.Listener<USAGetPointResult> callback,
                               final Response.ErrorListener errorCallback) {
        super(Method.POST, "https://api.shop.example/Integrations/SuperPointsServices/", callback, errorCallback);
        this.accessToken = accessToken;
        this.shopperId = shopperId;
    }

    @Override
    public final Object parseResponse(final String response) throws JsonSyntaxException, JSONException, VolleyError {
        USAGetPointResult result = new USAGetPointResult();
        final Gson gson = new Gson();
        // An empty reply skips parsing and returns the default-constructed result.
        if(!TextUtils.isEmpty(response)) {
            final JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(response);
            // getAsJsonObject throws IllegalStateException when the top level is an array or a
            // primitive, so a reply that is not an object fails here.
            final JsonObject resObject = element.getAsJsonObject();
            if(resObject != null) {
                element = resObject.get("Response");
                // A missing or JSON-null "Response" keeps the default result, whose success flag
                // then decides whether the errors are read.
                if (element != null && !(element instanceof JsonNull)) {
                    result = gson.fromJson(element, USAGetPointResult.class);
                }
                if(!result.success) {
                    JsonArray jsonArray = resObject.getAsJsonArray("Errors");
                    if (jsonArray != null && jsonArray.size() > 0) {
                        final Type listType = new TypeToken<List<USATokenError>>() {}.getType();
                        final List<USATokenError> errorResults = new Gson().fromJson(jsonArray, listType);
                        // Only the first error is reported: its code becomes the status code of
                        // the synthetic NetworkResponse and its description the body bytes. If
                        // success is false but Errors is empty or absent, the unsuccessful result
                        // is returned normally.
                        throw new VolleyError(new NetworkResponse(errorResults.get(0).getErrorCode(), errorResults.get(0).getErrorDescription().getBytes(), null, false));
                    }
                }
            }
        }

        return result;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] bs = null;
        try {
            final Gson gson = new Gson();
            final Map<String, Object> params = new HashMap<String, Object>();
            // The "__type" entry selects the GetSuperPoints operation on the shared endpoint.
            params.put("__type", "GetSuperPoints");
            params.put("ShopperID", shopperId);
            final JSONObject jsonReq = JSONObjectInstrumentation.init(gson.toJson(params));
            final String jsonReqString = !(jsonReq instanceof JSONObject) ? jsonReq.toString()
                    : JSONObjectInstrumentation.toString(jsonReq);
            bs = jsonReqString.getBytes("utf-8");
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
        // On any exception the stack trace is printed and null is returned as the body.
        return bs;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        // The map is built fresh on each call, so no headers from the base class are kept; a null
        // token yields the literal text "Bearer null".
        params.put("Authorization", "Bearer " + accessToken);
        params.put("Accept", "application/json");
        return params;
    }

    public static class Builder extends GMRequestBuilder<Builder> {
        /**
         * Held for the request constructor, which the nested builder can reach even though it is
         * private.
         */
        public final String accessToken;
        public final String shopperId;

        public Builder(final String accessToken, final String shopperId) {
            this.accessToken = accessToken;
            this.shopperId = shopperId;
        }
    }
}
