/*
 * Sends a payment request as a JSON POST and parses the reply. getBody serialises the
 * GMPaymentRequestModel with Gson as UTF-8 JSON. parseResponse returns a GMPaymentResult mapped
 * from the whole response when the string form of "status" equals "200". Otherwise it wraps the
 * "payment" object's text in a NetworkResponse and throws it as a VolleyError, so the failure
 * reaches the caller with that payload in its data. The Builder holds the model and the mall id.
 */
package jp.co.valvilio.api.globalmall.io;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMPaymentRequestModel;
import jp.co.valvilio.api.globalmall.model.GMPaymentResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GMPaymentRequest extends BaseRequest {

    private final GMPaymentRequestModel requestModel;
    private static final String TAG = GMPaymentRequest.class.getSimpleName();

    @Override
    public final Object parseResponse(String jsonString) throws JsonSyntaxException, JSONException, VolleyError {
        final GMPaymentResult result = new GMPaymentResult();
        final JSONObject json = JSONObjectInstrumentation.init(jsonString);
        // Android's org.json getString returns the string form of a value, so both the number 200
        // and the string "200" match. TextUtils.equals is null-safe.
        if (TextUtils.equals(json.getString("status"), "200")) {
            final Gson gson = new Gson();
            return gson.fromJson(JSONObjectInstrumentation.toString(json), GMPaymentResult.class);
        } else {
            // getJSONObject throws JSONException when "payment" is missing or is not an object.
            final JSONObject errorMessage = json.getJSONObject("payment");
            NetworkResponse networkResponse = null;
            if(errorMessage != null) {
                // getBytes() with no argument uses the platform default charset, which is UTF-8 on
                // Android.
                networkResponse = new NetworkResponse(JSONObjectInstrumentation.toString(errorMessage).getBytes());
            } else {
                networkResponse = new NetworkResponse(jsonString.getBytes());
            }
            // Throwing here means a non-200 status never reaches the success path. The payment
            // payload travels in networkResponse.data.
            throw new VolleyError(networkResponse);
        }
    }

    /**
     * This will pass the url and parameters in the constructor. You must invoke this via the
     * builder.
     *
     * @param settings        <code>Settings</code> The url parameters, etc..
     * @param listener        <code>Listener<GMPaymentResult></code> the listener.
     * @param errorListener   <code>ErrorListener</code>
     * @param gmRequestModel  <code>GMPaymentRequestModel</code> GMPaymentRequestModel
     */
    public GMPaymentRequest(Settings settings, Response.Listener<GMPaymentResult> listener, Response.ErrorListener errorListener, GMPaymentRequestModel gmRequestModel) {
        super(settings, listener, errorListener);
        // Kept so that getBody can serialise it each time the body is requested.
        this.requestModel = gmRequestModel;
    }

    /**
     * GMPaymentRequest Builder
     */
    public static class Builder extends GMRequestBuilder<Builder> {
        public final String mallId;
        public final GMPaymentRequestModel requestModel;

        /**
         * Constructor
         *
         * @param mallId     <code>String</code> mallId.
         * @param requestModel  <code>GMPaymentRequestModel</code> requestModel.
         */
        public Builder(GMPaymentRequestModel requestModel, String mallId) {
            // The model comes before the mall id in this constructor's arguments.
            this.requestModel = requestModel;
            this.mallId = mallId;
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        final Gson gson = new Gson();
        // Gson serialises the model's fields and leaves out null fields by default.
        String   jsonBody = gson.toJson(requestModel);
        byte[] jsonData = null;
        try {
            // Java requires UTF-8 support, so in practice the catch below does not run.
            jsonData = jsonBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }
        return jsonData;
    }

    @Override
    public String getBodyContentType() {
        // Matches the UTF-8 JSON that getBody produces.
        return "application/json;charset=utf-8";
    }
}
