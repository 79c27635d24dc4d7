/*
 * Posts a JSON body of string parameters to create an account and turns the reply into a
 * USACreateRakutenIDResult. The constructor copies the given map into the request's own map, and
 * getBody serializes that map with Gson. parseResponse unwraps the "Response" object and throws a
 * VolleyError carrying error JSON when that object is missing or reports failure. This class fixes
 * the retry behaviour whatever policy a caller supplies.
 */
package jp.co.valvilio.api.globalmall.io.usa;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.usa.USACreateRakutenIDResult;

import org.json.JSONException;
import org.json.JSONObject;

public class USACreateRakutenIDRequest extends BaseRequest {
    private static final String TAG = USACreateRakutenIDRequest.class.getSimpleName();
    private HashMap<String, String> params = new HashMap<String, String>();

    private USACreateRakutenIDRequest(final BaseRequest.Settings settings, final HashMap<String, String> params,
                                      final Response.Listener<USACreateRakutenIDResult> callback,
                                      final Response.ErrorListener errorCallback) {
        super(settings, callback, errorCallback);
        // Copying the map, rather than keeping the caller's, means later changes to it do not
        // alter the body; a null map here throws.
        this.params.clear();
        this.params.putAll(params);
    }

    @Override
    public final Object parseResponse(final String response) throws JsonSyntaxException, JSONException, VolleyError {
        final JSONObject resObject = JSONObjectInstrumentation.init(response);
        // A reply with no "Response" key counts as a failure, and the raw text is passed on as the
        // error response data.
        if (TextUtils.isEmpty(response) || !resObject.has("Response")) {
            throw new VolleyError(new NetworkResponse(response.getBytes()));
        }

        final JSONObject subObject = resObject.getJSONObject("Response");
        final Gson gson = new Gson();
        final String subObjectJsonString = !(subObject instanceof JSONObject) ? subObject.toString()
                : JSONObjectInstrumentation.toString(subObject);
        final USACreateRakutenIDResult result = gson.fromJson(subObjectJsonString, USACreateRakutenIDResult.class);
        // On failure the server's ResultMessage is rewrapped as {"error": "wrong_parameter",
        // "error_description": ...} so error handlers read one shape; getString throws
        // JSONException if ResultMessage is absent.
        if (!result.success) {
            JSONObject object = new JSONObject();
            object.put("error", "wrong_parameter");
            object.put("error_description", subObject.getString("ResultMessage"));
            final String errorJsonString = !(object instanceof JSONObject) ? object.toString()
                    : JSONObjectInstrumentation.toString(object);
            throw new VolleyError(new NetworkResponse(errorJsonString.getBytes()));
        }
        return result;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        JSONObject jsonReq = new JSONObject();
        byte[] bs = null;
        try {
            final Gson gson = new Gson();
            if(params != null) {
                // Gson writes the string map as a flat JSON object, with keys in HashMap iteration
                // order rather than insertion order.
                jsonReq = JSONObjectInstrumentation.init(gson.toJson(params));
            }
            final String jsonReqString = !(jsonReq instanceof JSONObject) ? jsonReq.toString()
                    : JSONObjectInstrumentation.toString(jsonReq);
            bs = jsonReqString.getBytes("utf-8");
        } catch (Exception ignored) {
        }
        // Any failure while building the body is swallowed, and null is returned.
        return bs;
    }

    @Override
    public final Request<?> setRetryPolicy(final RetryPolicy retryPolicy) {
        // The argument is ignored: every request uses an 8000 ms timeout, one retry and a backoff
        // multiplier of 1.
        return super.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));
    }

    public static class Builder extends GMRequestBuilder<Builder> {
        public String username;
        public String password;
        public String email;

        public Builder(final String username, final String password, final String email) {
            this.username = username;
            this.password = password;
            this.email = email;
        }
    }
}
