/*
 * Performs a history delete and maps the reply to GMHistoryBrowseDeleteResult only when its
 * "status" field is 200. Any other status gives a newly built, empty result, so callers get an
 * object in both cases and must tell them apart by its contents. The Builder stores seven string
 * values.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMHistoryBrowseDeleteResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GMHistoryBrowseDeleteRequest extends BaseRequest {
    private static final String TAG = GMHistoryBrowseDeleteRequest.class.getSimpleName();

    public static class Builder extends GMRequestBuilder<Builder> {
        public String value1;
        public String value2;
        public String value3;
        public String value4;
        public String value5;
        public String value6;
        public String value7;

        public Builder(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
            this.value1 = str;
            this.value2 = str2;
            this.value3 = str3;
            this.value4 = str4;
            this.value5 = str5;
            this.value6 = str6;
            this.value7 = str7;
        }
    }

    /**
     * getInt throws JSONException when "status" is absent or not numeric, so such a body fails
     * parsing instead of giving an empty result. For a body of {"status":500} the method returns
     * an untouched new GMHistoryBrowseDeleteResult.
     */
    @Override
    public final Object parseResponse(String responseBody) throws JsonSyntaxException, JSONException, VolleyError {
        GMHistoryBrowseDeleteResult result = new GMHistoryBrowseDeleteResult();
        JSONObject jsonObject = JSONObjectInstrumentation.init(responseBody);
        if (jsonObject.getInt("status") == 200) {
            // The whole object, status included, is mapped with Gson.
            return new Gson().fromJson(!(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject), GMHistoryBrowseDeleteResult.class);
        }
        return result;
    }

    /**
     * The byte argument only selects this overload.
     */
    public GMHistoryBrowseDeleteRequest(BaseRequest.Settings settings, Response.Listener listener, Response.ErrorListener errorListener, byte b) {
        this(settings, listener, errorListener);
    }

    private GMHistoryBrowseDeleteRequest(BaseRequest.Settings settings, Response.Listener<GMHistoryBrowseDeleteResult> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }
}
