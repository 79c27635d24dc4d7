/*
 * Parses the reply of an account-creation call. A JSON body whose "result" is "success" is mapped
 * with Gson to GMCreateRakutenIDResult, and any other result becomes a VolleyError that carries
 * the raw body. The nested Builder only holds the sign-up fields, and the request itself is
 * configured through the Settings passed to the constructor.
 */
package jp.co.valvilio.api.globalmall.io;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMCreateRakutenIDResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GMCreateRakutenIDRequest extends RaeBaseRequest {
    private static final String TAG = GMCreateRakutenIDRequest.class.getSimpleName();

    public static class Builder extends GMRequestBuilder<Builder> {
        public boolean hasGender = false;
        public String nickname;
        public String birthYear;
        public String birthMonth;
        public String birthDay;
        public int gender;
        public final String username;
        public final String password;
        public final String firstName;
        public final String lastName;
        public final String mallId;
        public final String regRoute;

        public Builder(String username, String password, String firstName, String lastName, String mallId, String regRoute) {
            this.username = username;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
            this.mallId = mallId;
            this.regRoute = regRoute;
        }
    }

    /**
     * The byte argument only selects this overload, which forwards to the private constructor with
     * raw listener types.
     */
    public GMCreateRakutenIDRequest(BaseRequest.Settings settings, Response.Listener listener, Response.ErrorListener errorListener, byte b) {
        this(settings, listener, errorListener);
    }

    /**
     * getString throws JSONException when "result" is missing. A value other than "success", such
     * as "error", becomes a VolleyError whose NetworkResponse holds the body bytes in the platform
     * default charset, so an error listener can still read the server's reply.
     */
    @Override
    public final Object parseResponse(String responseBody) throws JsonSyntaxException, JSONException, VolleyError {
        JSONObject jsonObject = JSONObjectInstrumentation.init(responseBody);
        String result = jsonObject.getString("result");
        if (result != null && TextUtils.equals(result, "success")) {
            // The whole object is mapped, not just the "result" field.
            return new Gson().fromJson(!(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject), GMCreateRakutenIDResult.class);
        }
        throw new VolleyError(new NetworkResponse(responseBody.getBytes()));
    }

    private GMCreateRakutenIDRequest(BaseRequest.Settings settings, Response.Listener<GMCreateRakutenIDResult> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }
}
