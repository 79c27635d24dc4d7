/*
 * Parses the JSON reply of an aggregator call that bundles several API requests, and fills one
 * GMAggregatorShopTopModel with bridge campaigns, shop and merchant details, page widgets and an
 * item search result. parseAggregatorResponse walks the top-level "responses" array.
 * parseSubresponses walks any nested "subresponses" depth first, so a parent entry is read before
 * its children. Each entry goes to parseResponseEntry, which picks a branch by a substring of its
 * "path" and writes into the shared model only for HTTP statuses 200 to 299. When two entries
 * reach the same branch, the later one replaces the value of the earlier one.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;
import jp.co.valvilio.api.globalmall.model.GMPageDesignResult;
import jp.co.valvilio.api.globalmall.model.GMShop;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMShopMerchant;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorBaseModel;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorRequestItem;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorShopTopModel;

import org.json.JSONException;

public class GMShopTopDetailRequest extends GMAggregatorRequest {
    private static final String TAG = GMShopTopDetailRequest.class.getSimpleName();

    public static class Builder extends AggregatorBaseBuilder {
        /**
         * Starts with no request items; build hands whatever requests and getUrl() hold at that
         * moment to the new request.
         */
        public Builder() {
            requests = null;
        }

        public final GMAggregatorRequest build(Response.Listener<GMAggregatorBaseModel> listener, Response.ErrorListener errorListener) {
            return new GMShopTopDetailRequest(this.requests, getUrl(), listener, errorListener);
        }
    }

    public GMShopTopDetailRequest(List<GMAggregatorRequestItem> items, String url, Response.Listener<GMAggregatorBaseModel> listener, Response.ErrorListener errorListener) {
        super(items, url, listener, errorListener);
    }

    @Override
    protected final GMAggregatorBaseModel parseAggregatorResponse(String response) throws JsonSyntaxException, JSONException, VolleyError {
        long startTime = System.nanoTime();
        GMAggregatorShopTopModel aggregatorResult = new GMAggregatorShopTopModel();
        JsonParser parser = new JsonParser();
        Gson gson = new Gson();
        // parse throws JsonSyntaxException on malformed text, and getAsJsonObject throws if the
        // root is a JSON array or a primitive rather than an object.
        JsonElement element = parser.parse(response);
        JsonObject gmObjectBase = element.getAsJsonObject();
        // A root object without a "responses" key yields the empty model rather than an error.
        if (gmObjectBase != null && gmObjectBase.has("responses")) {
            JsonArray responses = gmObjectBase.getAsJsonArray("responses");
            int mResSize = responses.size();
            for (int i = 0; i < mResSize; i++) {
                JsonElement jsonElement = responses.get(i);
                gmObjectBase = jsonElement.getAsJsonObject();
                // The entry itself is read before its subresponses, so a child of the same kind
                // overwrites the value its parent wrote.
                parseResponseEntry(aggregatorResult, gson, gmObjectBase);
                if (gmObjectBase.has("subresponses")) {
                    parseSubresponses(aggregatorResult, gson, gmObjectBase);
                }
            }
        }
        long stopTime = System.nanoTime();
        TimeUnit.MILLISECONDS.convert(stopTime - startTime, TimeUnit.NANOSECONDS);
        return aggregatorResult;
    }

    /**
     * The recursion mirrors the top-level loop and handles any depth of nesting. The repeated has
     * check means that calling this method on an entry without children does nothing.
     */
    private void parseSubresponses(GMAggregatorShopTopModel aggregatorResult, Gson gson, JsonObject gmObjectBase) {
        if (gmObjectBase != null && gmObjectBase.has("subresponses")) {
            JsonArray subResponses = gmObjectBase.getAsJsonArray("subresponses");
            int mSubResSize = subResponses.size();
            for (int i = 0; i < mSubResSize; i++) {
                JsonElement jsonElement2 = subResponses.get(i);
                gmObjectBase = jsonElement2.getAsJsonObject();
                parseResponseEntry(aggregatorResult, gson, gmObjectBase);
                if (gmObjectBase.has("subresponses")) {
                    parseSubresponses(aggregatorResult, gson, gmObjectBase);
                }
            }
        }
    }

    private void parseResponseEntry(GMAggregatorShopTopModel aggregatorResult, Gson gson,
                                    JsonObject gmObjectBase) {
        // Entries without a "response" object are skipped. An entry that has one must also carry
        // "httpStatus" and "path"; if either is missing, get returns null and the call throws
        // NullPointerException.
        if (gmObjectBase.has("response")) {
            JsonObject gmJSONObject = gmObjectBase.getAsJsonObject("response");
            int mResponseCode = gmObjectBase.get("httpStatus").getAsInt();
            // Paths are matched with contains in a fixed order: campaign/find, shop/find,
            // shop-widget/bulk-get, then tw_mall_search/item.json. The first match wins, and a
            // path that matches none leaves the model untouched. For example, a path ending in
            // "/shop/find" with status 200 takes the second branch.
            if (gmObjectBase.get("path").getAsString().contains("campaign/find")) {
                if (mResponseCode >= 200 && mResponseCode <= 299 && gmJSONObject.has("campaigns")) {
                    JsonArray json = gmJSONObject.get("campaigns").getAsJsonArray();
                    // The anonymous TypeToken subclass keeps the generic List<GMBridgeCampaign>
                    // type, so Gson builds each element as a GMBridgeCampaign rather than as a
                    // generic map.
                    Type listForBridgeCampaign = new TypeToken<List<GMBridgeCampaign>>() {
                    }.getType();
                    ArrayList<GMBridgeCampaign> gmBCampaigns = gson.fromJson(json,
                            listForBridgeCampaign);
                    aggregatorResult.setBridgeCampaigns(gmBCampaigns);
                }

            } else if (gmObjectBase.get("path").getAsString().contains("shop/find")) {
                GMShopMerchant gmShopMerchant = new GMShopMerchant();
                GMShop gmShop = new GMShop();
                // On a 2xx status a GMShopFindResult is stored even when the body has neither
                // "merchant" nor "shop", so readers can get an empty result object. Other statuses
                // leave any earlier result in place.
                if (mResponseCode >= 200 && mResponseCode <= 299) { //Successful shop/find
                    GMShopFindResult gmShopFindResult = new GMShopFindResult();
                    if (gmJSONObject != null && gmJSONObject.has("merchant")) {
                        JsonObject merchantObject = gmJSONObject.getAsJsonObject("merchant");
                        gmShopMerchant = gson.fromJson(merchantObject, GMShopMerchant.class);
                        gmShopFindResult.setMerchant(gmShopMerchant);
                    }
                    if (gmJSONObject != null && gmJSONObject.has("shop")) {
                        JsonObject shopObject = gmJSONObject.getAsJsonObject("shop");
                        gmShop = gson.fromJson(shopObject, GMShop.class);
                        gmShopFindResult.setShop(gmShop);
                    }
                    aggregatorResult.setShopFindResult(gmShopFindResult);
                }

            } else if (gmObjectBase.get("path").getAsString().contains("shop-widget/bulk-get")) {
                if (mResponseCode >= 200 && mResponseCode <= 299 && gmJSONObject.has("widgets")) {
                    Type type = new TypeToken<HashMap<String, JsonElement>>() {
                    }.getType();
                    // Each widget is kept as a raw JsonElement keyed by its name, which leaves
                    // per-widget parsing to whoever reads the page design result. The HTTP status
                    // is stored alongside the widgets.
                    HashMap<String, JsonElement> mPageWidgets = gson.fromJson(gmJSONObject.getAsJsonObject("widgets").toString(), type);
                    GMPageDesignResult gmPageDesignResult = new GMPageDesignResult();
                    gmPageDesignResult.setWidgets(mPageWidgets);
                    gmPageDesignResult.setStatus(mResponseCode);
                    aggregatorResult.setPageDesignResult(gmPageDesignResult);
                }
            } else if (gmObjectBase.get("path").getAsString().contains("tw_mall_search/item.json")) {
                // The search body must itself hold a "response" key. The whole body, not only that
                // key, is then mapped onto GMItemSearchResult with GMItemSearchDocs as its
                // document type.
                if (mResponseCode >= 200 && mResponseCode <= 299 && gmJSONObject.has("response")) {
                    Type type = new  com.google.gson.reflect.TypeToken<GMItemSearchResult<GMItemSearchDocs>>() {}.getType();
                    GMItemSearchResult searchResult = gson.fromJson(gmJSONObject, type);
                    aggregatorResult.setItemSearchResult(searchResult);
                }
            }
        }
    }

    @Override
    public final Object parseResponse(String response) throws JsonSyntaxException, JSONException, VolleyError {
        // Delegates to the aggregator parser, so both entry points return the same model.
        return parseAggregatorResponse(response);
    }
}
