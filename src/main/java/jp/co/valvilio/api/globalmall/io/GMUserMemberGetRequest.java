/*
 * Fetches the member's information with a GET to the GlobalMemberInformation GetInfo endpoint. The
 * request is authorized by an OAuth2 header that GMHeaderUtils builds from the builder's token,
 * and Gson maps the JSON reply onto GMUserMemberGetResult.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMUserMemberGetResult;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

import org.json.JSONException;

public class GMUserMemberGetRequest extends  BaseRequest<GMUserMemberGetResult>{ 

    private GMUserMemberGetRequest(BaseRequest.Settings settings, Response.Listener<GMUserMemberGetResult> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    /**
     * Unlike the token request, there is no empty-body check here; Gson returns null for an empty
     * body, so the listener can receive null.
     */
    @Override
    public GMUserMemberGetResult parseResponse(String response) throws JSONException, VolleyError {
        Gson gson = new Gson();
        GMUserMemberGetResult result = gson.fromJson(response, GMUserMemberGetResult.class);
        return result;
    }

    public static class Builder extends GMRequestBuilder<Builder> {

        public final String accessToken;

        public Builder(String accessToken) {
            // A null token is stored as an empty string so the header never reads "OAuth2 null".
            if (accessToken == null) {
                this.accessToken = "";
            } else {
                this.accessToken = accessToken;
            }
        }

        public GMUserMemberGetRequest build(Response.Listener<GMUserMemberGetResult> listener, Response.ErrorListener errorListener) {
            String url = buildUrl("engine/api/GlobalMemberInformation/GetInfo/20140819");
            Settings set = GMHeaderUtils.buildSettings(Request.Method.GET, url, "OAuth2 " + accessToken);
            return new GMUserMemberGetRequest(set, listener, errorListener);
        }
    }
}
