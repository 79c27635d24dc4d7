/*
 * Parses an aggregator reply that bundles several shop calls into one GMAggregatorShopInfoModel.
 * parseAggregatedResponse walks the top-level "responses" array, processResponse handles each
 * entry, and processSubresponses descends depth first into nested "subresponses". processResponse
 * routes each entry by a substring of its path to one of four setters: shop find result, page
 * design widgets, review list or template list. All entries write into the same model, so a later
 * entry of the same kind replaces an earlier one.
 */
package jp.co.valvilio.api.globalmall.io.aggregator;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.newrelic.com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.api.globalmall.model.GMPageDesignResult;
import jp.co.valvilio.api.globalmall.model.GMReviewList;
import jp.co.valvilio.api.globalmall.model.GMShop;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMShopMerchant;
import jp.co.valvilio.api.globalmall.model.GMTemplateListResult;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorBaseModel;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorRequestItem;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorShopInfoModel;

import org.json.JSONException;

public class GMShopInfoDetailRequest extends GMAggregatorRequest {

    private static final String TAG = GMShopInfoDetailRequest.class.getSimpleName();

    public GMShopInfoDetailRequest(List<GMAggregatorRequestItem> requestItems,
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
        GMAggregatorShopInfoModel aggregatedResponse = new GMAggregatorShopInfoModel();
        JsonParser parser = new JsonParser();
        Gson gson = new Gson();
        // A reply whose root is not a JSON object makes getAsJsonObject throw here.
        JsonObject rootJsonObject = parser.parse(rawData).getAsJsonObject();
        if (rootJsonObject != null && rootJsonObject.has("responses")) {
            // Without a responses key, the model is returned with nothing set. Otherwise entries
            // are handled in array order, each followed by its sub-tree.
            JsonArray rootJson = rootJsonObject.getAsJsonArray("responses");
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
    private void processSubresponses(GMAggregatorShopInfoModel aggregatedResponse, Gson gson, JsonObject resp) {
        // Recursion depth follows the nesting of the reply. For example, responses [A{subresponses
        // [B]}, C] are processed as A, B, C.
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
    private void processResponse(GMAggregatorShopInfoModel aggregatedResponse, Gson gson, JsonObject resp) {
        // Entries without a response object are skipped. Those with one must carry httpStatus and
        // path, or get returns null and the next call throws NullPointerException.
        if (resp.has("response")) {
            JsonObject tempResp = resp.getAsJsonObject("response");
            int httpStatus =  resp.get("httpStatus").getAsInt();

            // Paths are matched by substring in this order, so a path containing more than one of
            // the markers is handled only by the first branch it matches.
            if (resp.get("path").getAsString().contains("shop/find")) {
                // Any status from 200 to 299 stores a GMShopFindResult, even when merchant and
                // shop are both absent; the stored result then has neither set.
                if (httpStatus >= HttpURLConnection.HTTP_OK && httpStatus <= 299) {
                    GMShopFindResult shopFindResult = new GMShopFindResult();
                    GMShopMerchant shopDetailMerchant = new GMShopMerchant();
                    GMShop shopDetailShop = new GMShop();

                    //Set Merchant Info
                    if (tempResp != null && tempResp.has("merchant")) {
                        // Merchant and shop are mapped independently, so a reply with only a shop
                        // still sets the shop part of the result.
                        shopDetailMerchant = gson.fromJson(tempResp.getAsJsonObject("merchant"), GMShopMerchant.class);
                        shopFindResult.setMerchant(shopDetailMerchant);
                    }
                    //Set Shop Info
                    if (tempResp != null && tempResp.has("shop")) {
                        shopDetailShop = gson.fromJson(tempResp.getAsJsonObject("shop"), GMShop.class);
                        shopFindResult.setShop(shopDetailShop);
                    }
                    aggregatedResponse.setShopFindResult(shopFindResult);
                }
            } else if (resp.get("path").getAsString().contains("shop-widget/bulk-get")) {
                if (httpStatus >= HttpURLConnection.HTTP_OK && httpStatus <= 299
                        && tempResp.has("widgets")) {
                    // The widgets object becomes a map from each widget key to its raw
                    // JsonElement, and each widget's content stays unparsed. For example,
                    // {"a":{...},"b":[...]} gives two entries.
                    Type type = new TypeToken<HashMap<String, JsonElement>>() {
                    }.getType();
                    HashMap<String, JsonElement> response = gson.fromJson(tempResp.getAsJsonObject("widgets").toString(), type);
                    GMPageDesignResult pageDesignResult = new GMPageDesignResult();
                    pageDesignResult.setWidgets(response);
                    // The entry's own httpStatus is copied into the result, so the stored value is
                    // always between 200 and 299.
                    pageDesignResult.setStatus(httpStatus);
                    aggregatedResponse.setPageDesignResult(pageDesignResult);
                }
            } else if (resp.get("path").getAsString().contains("getReviewList")) {
                //Set the review list only if the review count > 0
                JsonElement reviewCount = tempResp.get("review_count");
                // This branch decides on review_count alone and does not read httpStatus. A
                // missing count or a count of 0 leaves the review list unset, and a non-numeric
                // count makes getAsInt throw.
                if (reviewCount != null && reviewCount.getAsInt() > 0) {
                    aggregatedResponse.setReviewList(gson.fromJson(tempResp, GMReviewList.class));
                }
            } else if (resp.get("path").getAsString().contains("template/list")) {
                if (httpStatus >= HttpURLConnection.HTTP_OK && httpStatus <= 299
                        && tempResp.has("templates")) {
                    // Mapped only for 2xx replies that contain a templates key; Gson is given the
                    // whole response object, not just the templates array.
                    aggregatedResponse.setTemplateListResult(gson.fromJson(tempResp, GMTemplateListResult.class));
                }
            }
        }
    }

    public static class Builder extends GMAggregatorRequest.AggregatorBaseBuilder {


        public Builder() {
            super();
            // requests starts as null, and buildRequest passes whatever list is current when it is
            // called.
            this.requests = null;
        }

        /**
         * Builds the request.
         *
         * @param listener      the listener
         * @param errorListener the error listener
         */
        public final GMAggregatorRequest buildRequest(
                Response.Listener<GMAggregatorBaseModel> listener,
                Response.ErrorListener errorListener) {
            return new GMShopInfoDetailRequest(requests, getUrl(), listener, errorListener);
        }
    }
}
