/*
 * Parses the reply of an aggregator call that bundled several search calls, filling one
 * GMAggregatorSearchModel. parseResponse hands the raw text to parseAggregatedResponse, which
 * walks the top-level "responses" array. For each entry, processResponse checks the "path" and
 * maps the inner response into the model. processSubresponses then descends through nested
 * "subresponses" arrays depth first. Every entry, at any depth, writes into the same model object,
 * so a later matching entry replaces an earlier item search result.
 */
package jp.co.valvilio.api.globalmall.io.aggregator;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorBaseModel;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorRequestItem;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorSearchModel;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemSearchDocs;

import org.json.JSONException;

public class GMSearchAggregatorRequest extends GMAggregatorRequest {
    private static final String TAG = GMSearchAggregatorRequest.class.getSimpleName();

    public GMSearchAggregatorRequest(List<GMAggregatorRequestItem> requestItems,
                                     String accessToken,
                                     Response.Listener<GMAggregatorBaseModel> listener,
                                     Response.ErrorListener errorListener) {
        super(requestItems, accessToken, listener, errorListener);
    }

    /**
     * Parses the response data from Aggregator request
     *
     * @param rawResponse json data
     * @return the parsed aggregator model
     */
    @Override
    public final Object parseResponse(String rawResponse)
            throws JsonSyntaxException, JSONException, VolleyError {
        return parseAggregatedResponse(rawResponse);
    }

    /**
     * Parses the jsonData received from aggregator and parses the response to the model model
     *
     * @param rawData Json data to be parsed to model
     * @return parsed model for aggregator.
     */
    @Override
    protected final GMAggregatorBaseModel parseAggregatedResponse(String rawData) throws JsonSyntaxException,
            JSONException, VolleyError {
        long start = System.nanoTime();
        GMAggregatorSearchModel aggregatedResponse = new GMAggregatorSearchModel();
        JsonParser parser = new JsonParser();
        Gson gson = new Gson();
        // getAsJsonObject throws if the root of the reply is not a JSON object, so such a reply
        // fails here instead of producing an empty model.
        JsonObject rootJsonObject = parser.parse(rawData).getAsJsonObject();
        if (rootJsonObject != null && rootJsonObject.has("responses")) {
            JsonArray rootJson = rootJsonObject.getAsJsonArray("responses");
            // Entries are handled in array order, each followed by its own sub-tree. Without a
            // responses key, the model is returned empty.
            for (int j = 0; j < rootJson.size(); j++) {
                JsonObject resp = rootJson.get(j).getAsJsonObject();
                // process current response
                processResponse(aggregatedResponse, gson, resp);
                // process sub-responses, if any, recursively
                if (resp.has("subresponses")) {
                    processSubresponses(aggregatedResponse, gson, resp);
                }
            }
        }
        long delta = System.nanoTime() - start;
        long deltaNS = TimeUnit.MILLISECONDS.convert(delta, TimeUnit.NANOSECONDS);
        return aggregatedResponse;
    }

    /**
     * Parses the sub responses.
     *
     * @param aggregatedResponse the aggregeted response
     * @param gson               the gson
     * @param resp               the response
     */
    private void processSubresponses(GMAggregatorSearchModel aggregatedResponse, Gson gson, JsonObject resp) {
        // Each level handles its own entry before going one level deeper, so the order is depth
        // first. For example, responses [A{subresponses [B{subresponses [C]}]}, D] are processed
        // as A, B, C, D.
        if (resp != null && resp.has("subresponses")) {
            JsonArray subRespArr = resp.getAsJsonArray("subresponses");
            for (int k = 0; k < subRespArr.size(); k++) {
                JsonObject subResp = subRespArr.get(k).getAsJsonObject();
                // process current sub-response
                processResponse(aggregatedResponse, gson, subResp);
                // process sub-responses, if any, recursively
                if (subResp.has("subresponses")) {
                    processSubresponses(aggregatedResponse, gson, subResp);
                }
            }
        }
    }
    /**
     * Sets the response data.
     *
     * @param aggregatedResponse the aggregated response
     * @param gson               the gson
     * @param resp               the response
     */
    private void processResponse(GMAggregatorSearchModel aggregatedResponse, Gson gson, JsonObject resp) {
        // Entries without a response object are ignored. Entries that have one must also carry
        // httpStatus and path, or get returns null and the following call throws
        // NullPointerException.
        if (resp.has("response")) {
            JsonObject tempResp = resp.getAsJsonObject("response");
            int httpStatus =  resp.get("httpStatus").getAsInt();

            // Matching is by substring of path. A path containing tw_mall_search/item.json is
            // mapped with GMItemSearchDocs, one containing item/gsp-search with RGMItemSearchDocs,
            // and any other path is skipped.
            if (resp.get("path").getAsString().contains("tw_mall_search/item.json")) {
                // Only statuses from 200 to 299 with a nested response key are mapped. For
                // example, 204 with response.response passes, while 404, or 200 without the inner
                // key, leaves the model as it was.
                if (httpStatus >= HttpURLConnection.HTTP_OK && httpStatus <= 299
                        && tempResp.has("response")) {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // the docs as the stated class rather than as plain maps.
                    java.lang.reflect.Type type = new TypeToken<GMItemSearchResult<GMItemSearchDocs>>() {
                    }.getType();
                    aggregatedResponse.setItemSearchResult((GMItemSearchResult<GMItemSearchDocs>) gson.fromJson(tempResp, type));
                }
            } else if (resp.get("path").getAsString().contains("item/gsp-search")) {
                if (httpStatus >= HttpURLConnection.HTTP_OK && httpStatus <= 299
                        && tempResp.has("response")) {
                    java.lang.reflect.Type type = new TypeToken<GMItemSearchResult<RGMItemSearchDocs>>() {
                    }.getType();
                    // Both branches call the same setter, so whichever matching entry is processed
                    // last decides which docs type the model holds.
                    aggregatedResponse.setItemSearchResult((GMItemSearchResult<RGMItemSearchDocs>) gson.fromJson(tempResp,
                            type));
                }
            }
        }
    }

    public static class Builder extends GMAggregatorRequest.AggregatorBaseBuilder {


        /**
         * requests starts as null here, and buildRequest passes whatever list is current when it
         * is called.
         */
        public Builder() {
            super();
            this.requests = null;
        }

        /**
         * Builds the request.
         *
         * @param listener      the listener
         * @param errorListener the error listener
         *
         */
        public final GMAggregatorRequest buildRequest(
                Response.Listener<GMAggregatorBaseModel> listener,
                Response.ErrorListener errorListener) {
            return new GMSearchAggregatorRequest(requests, getUrl(), listener, errorListener);
        }

    }
}
