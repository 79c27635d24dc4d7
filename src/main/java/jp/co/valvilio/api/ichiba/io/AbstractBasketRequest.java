/*
 * Base for requests that bundle one or more basket services into a single POST to the
 * BasketWrapper endpoint. The constructor sets the Authorization header, requires a cart session
 * key when any service needs one, and sets a 10 second timeout. getBody then asks each service for
 * its JSON action, keeps only the services that produced one in activeServices, and sends those
 * actions as the "actions" array merged into the serialized header model. Subclasses read
 * activeServices when parsing, so results line up with the actions actually sent.
 */
package jp.co.valvilio.api.ichiba.io;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.Config;
import jp.co.valvilio.api.ichiba.io.basket.BasketService;
import jp.co.valvilio.api.ichiba.model.basket.HeaderModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class AbstractBasketRequest
        <S extends BasketService<? extends RQ, ? extends RS>, RQ, RS, RET> extends BaseRequest<RET> {

    private static final String TAG = AbstractBasketRequest.class.getSimpleName();

    /**
     * All services given at construction, in order; the constructor sets it and nothing in this
     * class replaces it.
     */
    final List<S> services;

    /**
     * Services whose actions went into the last body built. It starts as services and is replaced
     * on each getBody call, so response parsing has to follow body building.
     */
    List<S> activeServices;

    private final HeaderModel headerModel;

    protected AbstractBasketRequest(
            String accessToken, HeaderModel headerModel, List<S> services,
            Response.Listener<RET> listener,
            Response.ErrorListener errorListener) {

        super(new Settings(Request.Method.POST, Config.getRAEDomain() + "/engine/api/IchibaShopping/BasketWrapper"), listener, errorListener);

        this.headerModel = headerModel;
        this.services = services;
        activeServices = this.services;

        // Falls back to a built-in token when none is given
        final String defaultAccessToken;
        if (accessToken == null) {
            if (Config.mockMode) {
                defaultAccessToken = "MOCK_ACCESS_TOKEN_PLACEHOLDER";
            } else {
                defaultAccessToken = "ACCESS_TOKEN_PLACEHOLDER";
            }
        } else {
            defaultAccessToken = accessToken;
        }
        // A null accessToken selects one of two fixed tokens depending on Config.mockMode;
        // setToken can replace it later.
        setToken(defaultAccessToken);

        boolean needsCartSession = false;
        for (S service : services) {
            needsCartSession |= service.needsCartSession();
        }
        // The OR loop means a single service needing a session is enough to require a non-empty
        // key, and the check throws during construction rather than at send time.
        if (needsCartSession && TextUtils.isEmpty(this.headerModel.getCartSessionKey())) {
            throw new IllegalArgumentException("Cart Session Key not set");
        }

        // Uses a 10000 ms initial timeout with Volley's default retry count and backoff
        // multiplier.
        DefaultRetryPolicy policy =
                new DefaultRetryPolicy(
                        10000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                );
        setRetryPolicy(policy);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + getParamsEncoding();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] body = null;
        try {
            activeServices = new ArrayList<>();
            JSONArray array = new JSONArray();
            // i walks every service while c counts only accepted actions, so array indexes stay
            // contiguous. For example, with three services where the second returns null, the
            // array holds indexes 0 and 1, and activeServices holds the first and third services.
            for(int i = 0, c = 0; i < services.size(); i++) {
                BasketService service = services.get(i);
                JSONObject jsonObject = service.toJsonRequest();
                if (jsonObject != null) {
                    array.put(c++, jsonObject);
                    activeServices.add((S) service);
                }
            }

            Gson gson = new Gson();
            String headerJson = gson.toJson(headerModel);

            // The header model's Gson fields form the top level of the body, and the actions array
            // is added beside them.
            JSONObject json = JSONObjectInstrumentation.init(headerJson);
            json.put("actions", array);

            body = (!(json instanceof JSONObject) ? json.toString() : JSONObjectInstrumentation.toString(json)).getBytes(getParamsEncoding());
        } catch (JSONException e) {
        } catch (UnsupportedEncodingException e) {
        }
        return body;
    }

    public void setToken(String token) {
        // The header value is "OAuth2 " followed by the token, overwriting any earlier value.
        settings.setHeader("Authorization", "OAuth2 " + token);
    }

    public List<S> getServices() {
        return services;
    }
}
