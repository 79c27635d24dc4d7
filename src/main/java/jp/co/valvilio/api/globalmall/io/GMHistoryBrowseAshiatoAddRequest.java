/*
 * Request with no listeners: it is created with null success and error listeners, and
 * parseResponse ignores the body and returns null. The Builder stores six string values and keeps
 * the fourth one as pageSize.
 */
package jp.co.valvilio.api.globalmall.io;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;

import org.json.JSONException;

public class GMHistoryBrowseAshiatoAddRequest extends BaseRequest {
    private static final String TAG = GMHistoryBrowseAshiatoAddRequest.class.getSimpleName();

    public static class Builder extends GMRequestBuilder<Builder> {
        /**
         * Stays "0" when the fourth constructor argument is null or empty, because
         * TextUtils.isEmpty covers both cases.
         */
        public String pageSize = "0";
        public String value1;
        public String value2;
        public String value3;
        public String value5;
        public String value6;

        public Builder(String str, String str2, String str3, String str4, String str5, String str6) {
            this.value1 = str;
            this.value2 = str2;
            this.value3 = str3;
            if (!TextUtils.isEmpty(str4)) {
                this.pageSize = str4;
            }
            this.value5 = str5;
            this.value6 = str6;
        }
    }

    @Override
    public final Object parseResponse(String responseBody) throws JsonSyntaxException, JSONException, VolleyError {
        return null;
    }

    /**
     * The byte argument only selects this overload, and no listeners can be passed in.
     */
    public GMHistoryBrowseAshiatoAddRequest(BaseRequest.Settings settings, byte b) {
        this(settings);
    }

    private GMHistoryBrowseAshiatoAddRequest(BaseRequest.Settings settings) {
        super(settings, null, null);
    }
}
