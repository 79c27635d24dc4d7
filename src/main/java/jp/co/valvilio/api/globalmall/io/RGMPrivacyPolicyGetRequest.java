/*
 * Fetches the privacy policy as plain text with a GET and hands the body unchanged to the
 * listener. The Builder picks the URL from a RevisionDateType. DISPLAY takes a localized address
 * from LOCALE_URLS for the device's default locale, falling back to the en_US entry, and SEND uses
 * one fixed address. The request is created with a null error listener.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;
import jp.co.valvilio.api.globalmall.utils.GMUtils;

import org.json.JSONException;

/**
 * RGMPrivacyPolicyGetRequest
 * Retrieves the privacy policy text.
 */

public class RGMPrivacyPolicyGetRequest extends BaseRequest {

    /**
     * Keys use the Locale.toString() form such as en_US; zh_CN and zh_TW map to the same address.
     */
    private static final Map<String, String> LOCALE_URLS = new HashMap<String, String>()
    {{
        put("en_US", "https://privacy.mall.example/date/en.txt");
        put("zh_CN", "https://privacy.mall.example/date/zh-cn.txt");
        put("zh_TW", "https://privacy.mall.example/date/zh-cn.txt");
    }};

    public RGMPrivacyPolicyGetRequest(Settings settings, Response.Listener<String> listener) {
        super(settings, listener, null);
    }

    /**
     * returns the parsed result as a raw String
     */
    @Override
    public final Object parseResponse(String rawResponse)
            throws JsonSyntaxException, JSONException, VolleyError {
        return rawResponse;
    }

    public enum RevisionDateType {
        DISPLAY,
        SEND
    }

    public static class Builder extends GMRequestBuilder<GMCartGetRequest.Builder> {
        /**
         * Defaults to DISPLAY, but the only constructor overwrites it. A null argument therefore
         * leaves it null, and the switch in buildRequest throws NullPointerException on it.
         */
        RevisionDateType revisionDateType = RevisionDateType.DISPLAY;

        public Builder(RevisionDateType revisionDateType) {
            this.revisionDateType = revisionDateType;
        }


        public final RGMPrivacyPolicyGetRequest buildRequest(
                Response.Listener<String> listener) {

            String url = "";
            switch(revisionDateType) {
                case DISPLAY:
                    // URL for the default locale, falling back to en_US
                    url = GMUtils.getLocalizedValue(Locale.getDefault(), LOCALE_URLS, Locale.US.toString());
                    break;
                case SEND:
                    url = "https://privacy.mall.example/date/generic.txt";
                    break;
                default:
                    break;
            }
            // No headers argument is given, so only the method and the chosen URL shape the
            // settings.
            Settings settings = GMHeaderUtils.createSettings(Request.Method.GET, url, null);

            return new RGMPrivacyPolicyGetRequest(settings, listener);
        }

    }
}
