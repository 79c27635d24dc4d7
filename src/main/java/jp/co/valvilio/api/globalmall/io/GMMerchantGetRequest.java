package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMShopMerchant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merchant Get Api Request
 */
public class GMMerchantGetRequest extends RaeBaseRequest {

    // Accessor constructor; the extra parameter is ignored.
    public GMMerchantGetRequest(BaseRequest.Settings settings, Response.Listener listener, Response.ErrorListener errorListener, byte flag) {
        this(settings, listener, errorListener);
    }

    /**
     * This will pass the url and parameters in the constructor. You must invoke this via the
     * builder.
     *
     * @param settings      <code>Settings</code> The url parameters, etc..
     * @param listener      <code>Listener<GMShopMerchant></code> the listener.
     * @param errorListener <code>ErrorListener</code>
     */
    private GMMerchantGetRequest(BaseRequest.Settings settings, Response.Listener<GMShopMerchant> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String jsonString) throws JsonSyntaxException, JSONException, VolleyError {
        final JSONObject json = JSONObjectInstrumentation.init(jsonString);
        GMShopMerchant result = null;

        // isNull is true both for a missing key and for a JSON null, and in either case the parser
        // returns null rather than throwing.
        if (!json.isNull("merchant")) {
            final JSONObject merchant = json.getJSONObject("merchant");
            final Gson gson = new Gson();
            // Only the nested "merchant" object is mapped; top-level fields such as the status are
            // dropped.
            result = gson.fromJson(JSONObjectInstrumentation.toString(merchant), GMShopMerchant.class);
        }

        return result;
    }

    /**
     * GMMerchantGetRequest Builder
     */
    public static class Builder extends GMRequestBuilder<Builder> {
        public final String merchantId;

        /**
         * Constructor
         *
         * @param merchantId <code>String</code>
         */
        public Builder(String merchantId) {
            this.merchantId = merchantId;
        }

    }
}
