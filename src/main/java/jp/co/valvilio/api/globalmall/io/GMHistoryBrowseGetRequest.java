/*
 * Fetches browse history and maps the reply to GMHistoryBrowseGetResult when "status" is 200,
 * returning an empty result for any other status. The Builder holds the mall id and a second
 * value.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMHistoryBrowseGetResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GMHistoryBrowseGetRequest extends BaseRequest {
    private static final String TAG = GMHistoryBrowseGetRequest.class.getSimpleName();

    public static class Builder extends GMRequestBuilder<Builder> {
        public final String mallId;
        public String value2;

        public Builder(String str, String str2) {
            this.mallId = str;
            this.value2 = str2;
        }
    }

    /**
     * A missing or non-numeric "status" throws JSONException. For a body of {"status":404} the
     * caller gets an empty GMHistoryBrowseGetResult rather than an error.
     */
    @Override
    public final Object parseResponse(String responseBody) throws JsonSyntaxException, JSONException, VolleyError {
        GMHistoryBrowseGetResult result = new GMHistoryBrowseGetResult();
        JSONObject jsonObject = JSONObjectInstrumentation.init(responseBody);
        if (jsonObject.getInt("status") == 200) {
            // The whole object, status included, is mapped with Gson.
            return new Gson().fromJson(!(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject), GMHistoryBrowseGetResult.class);
        }
        return result;
    }

    /**
     * The byte argument only selects this overload.
     */
    public GMHistoryBrowseGetRequest(BaseRequest.Settings settings, Response.Listener listener, Response.ErrorListener errorListener, byte b) {
        this(settings, listener, errorListener);
    }

    private GMHistoryBrowseGetRequest(BaseRequest.Settings settings, Response.Listener<GMHistoryBrowseGetResult> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }
}
