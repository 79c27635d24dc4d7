/*
 * Contract for one action in a batched basket call. Each action builds its own JSON, then consumes
 * its entry of the combined response and exposes either a parsed response or an error.
 * BasketServiceImpl supplies the shared flow: toJsonRequest clears prior results and serializes
 * the request with Gson, and handleResponse checks the service name and resultCode before parsing
 * the response object into the subclass's data class. A responded flag keeps only the first
 * outcome of each round.
 */
package jp.co.valvilio.api.ichiba.io.basket;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public interface BasketService<RQ, RS> {

    RQ getRequest();

    String getServiceName();

    JSONObject toJsonRequest();

    RS getResponse();

    void handleResponse(JSONObject json);

    boolean hasError();

    boolean needsCartSession();

    VolleyError getError();

    abstract class BasketServiceImpl<RQ, RS> implements BasketService<RQ, RS> {

        private RQ request;
        private RS response;
        private VolleyError error;
        /**
         * Set by the first setResponse or setError after toJsonRequest. Later calls in the same
         * round are ignored, so an earlier failure is not overwritten by a later result.
         */
        private boolean responded = false;

        BasketServiceImpl(RQ request) {
            this.request = request;
        }

        protected abstract Class<RS> getResponseDataClass();

        public RQ getRequest() {
            return request;
        }

        @Override
        public boolean needsCartSession() {
            return false;
        }

        @Override
        public final boolean hasError() { return error != null; }

        @Override
        public VolleyError getError() { return error; }

        public RS getResponse() { return response; }

        protected JSONObject getFilter() throws JSONException {
            return null;
        }

        protected void setResponse(RS response) {
            if (!responded) {
                this.response = response;
                responded = true;
            }
        }

        protected void setError(VolleyError error) {
            if (!responded) {
                this.error = error;
                responded = true;
            }
        }

        @Override
        public final JSONObject toJsonRequest() {
            JSONObject serviceJsonObject = null;
            try {
                // Resetting here lets a service be sent again, because results from the previous
                // round are dropped before the new action is built.
                responded = false;
                response = null;
                error = null;

                serviceJsonObject = new JSONObject();
                serviceJsonObject.put("service", getServiceName());
                JSONObject filter = getFilter();
                if (filter != null) {
                    serviceJsonObject.put("filter", filter);
                }
                // With a null request, the action carries only the service name and the optional
                // filter.
                if (request != null) {
                    Gson gson = new Gson();
                    String requestJson = gson.toJson(request);
                    serviceJsonObject.put("request", JSONObjectInstrumentation.init(requestJson));
                }
            } catch (JSONException e) {
                getClass().getSimpleName();
                // On a JSON or Gson failure, the service records a ParseError and returns null,
                // which makes the batching request leave it out of the actions array.
                setError(new ParseError(e));
                serviceJsonObject = null;
            } catch (JsonSyntaxException e) {
                getClass().getSimpleName();
                setError(new ParseError(e));
                serviceJsonObject = null;
            }
            return serviceJsonObject;
        }

        @Override
        public final void handleResponse(JSONObject json) {
            try {
                if (json == null) {
                    throw new VolleyError("No response (likely due previous error)");
                }

                // The result's service field must match getServiceName, which catches results that
                // arrive in a different order than the actions were sent.
                if (!getServiceName().equals(json.getString("service"))) {
                    throw new VolleyError(
                            String.format("Expected %s, got service %s",
                                    getServiceName(),
                                    json.get("service")
                            )
                    );
                }

                JSONObject response = json.getJSONObject("response");
                // resultCode is compared as the string "0". Any other value, for example "10",
                // becomes a BasketException carrying that code and the resultMessage.
                if (!response.getString("resultCode").equals("0")) {
                    throw new BasketException(
                            response.getString("resultCode"),
                            response.getString("resultMessage")
                    );
                }

                RS data = null;
                Class<RS> responseClass = getResponseDataClass();
                // A null data class, or one that accepts Void, leaves the response null while
                // still recording success, so hasError returns false.
                if (responseClass != null && !responseClass.isAssignableFrom(Void.class)) {
                    Gson gson = new Gson();
                    // The whole response object, including resultCode and resultMessage, is mapped
                    // onto the data class.
                    data = gson.fromJson(!(response instanceof JSONObject) ? response.toString() : JSONObjectInstrumentation.toString(response), responseClass);
                }
                setResponse(data);
            } catch (VolleyError e) {
                // BasketException and the other VolleyErrors thrown above are stored unchanged,
                // while JSON and Gson failures below are wrapped in ParseError.
                setError(e);
            } catch (JSONException e) {
                getClass().getSimpleName();
                setError(new ParseError(e));
            } catch (JsonSyntaxException e) {
                getClass().getSimpleName();
                setError(new ParseError(e));
            }
        }
    }
}
