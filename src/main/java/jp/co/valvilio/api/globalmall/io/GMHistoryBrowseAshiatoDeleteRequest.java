/*
 * Sends a delete through the given Settings and keeps nothing from the reply. parseResponse
 * returns null for every body, even though the listener is typed for GMHistoryBrowseDeleteResult.
 * The Builder stores four string values for the caller.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMHistoryBrowseDeleteResult;

import org.json.JSONException;

public class GMHistoryBrowseAshiatoDeleteRequest extends BaseRequest {
    private static final String TAG = GMHistoryBrowseAshiatoDeleteRequest.class.getSimpleName();

    public static class Builder extends GMRequestBuilder<Builder> {
        public String value1;
        public String value2;
        public String value3;
        public String value4;

        public Builder(String str, String str2, String str3, String str4) {
            this.value1 = str;
            this.value2 = str2;
            this.value3 = str3;
            this.value4 = str4;
        }
    }

    @Override
    public final Object parseResponse(String responseBody) throws JsonSyntaxException, JSONException, VolleyError {
        return null;
    }

    /**
     * The byte argument only selects this overload.
     */
    public GMHistoryBrowseAshiatoDeleteRequest(BaseRequest.Settings settings, Response.Listener listener, Response.ErrorListener errorListener, byte b) {
        this(settings, listener, errorListener);
    }

    private GMHistoryBrowseAshiatoDeleteRequest(BaseRequest.Settings settings, Response.Listener<GMHistoryBrowseDeleteResult> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }
}
