/*
 * Narrows the basket request to exactly one service whose response type is also the request's
 * result. parseResponse hands each entry of the actionResults array to the active service at the
 * same index, passes null to any active service without an entry, and then returns the single
 * service's response or throws its error.
 */
package jp.co.valvilio.api.ichiba.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Arrays;

import jp.co.valvilio.api.ichiba.io.basket.BasketService;
import jp.co.valvilio.api.ichiba.model.basket.HeaderModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class AbstractBasketSingleRequest<S extends BasketService<RQ, RET>, RQ, RET>
        extends AbstractBasketRequest<S, RQ, RET, RET> {

    protected AbstractBasketSingleRequest(
            String accessToken, HeaderModel headerModel, S service,
            Response.Listener<RET> listener,
            Response.ErrorListener errorListener) {
        super(accessToken, headerModel, Arrays.asList(service), listener, errorListener);
    }

    @Override
    public final RET parseResponse(String responseBody)
            throws JsonSyntaxException, JSONException, VolleyError {
        JSONObject response = JSONObjectInstrumentation.init(responseBody);
        // A response without actionResults throws JSONException here, before any service is
        // updated.
        JSONArray actions = response.getJSONArray("actionResults");
        for(int i = 0; i < activeServices.size(); i++) {
            S service = activeServices.get(i);
            if (i < actions.length()) {
                service.handleResponse(actions.getJSONObject(i));
            } else {
                // Given null, handleResponse records an error for that service, so it reports
                // failure instead of stale data.
                service.handleResponse(null);
            }
        }
        for(int i = actions.length(); i < activeServices.size(); i++) {
        }
        // This reads from services rather than activeServices, so a service that built no action
        // still reports the ParseError it recorded in toJsonRequest.
        S service = services.get(0);
        if (service.hasError()) {
            throw service.getError();
        } else {
            return service.getResponse();
        }
    }

    public S getService() {
        return getServices().get(0);
    }
}
