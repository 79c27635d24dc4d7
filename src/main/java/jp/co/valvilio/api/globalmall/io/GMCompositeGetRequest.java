/*
 * Sends one POST that asks the composite endpoint for several shop resources at once and splits
 * the reply into a single GMCompositeGetResult. The Builder packs the mall, merchant and shop ids
 * and the requested GMResource array into a Bundle. getBody turns that Bundle into a JSON object
 * whose "resources" member is a JSON array, and getHeaders adds the stored authorization value.
 * Replies go through parseCompositeResult on success and also on a 400 status, through
 * deliverError, so a readable 400 body reaches the success listener instead of the error listener.
 */
package jp.co.valvilio.api.globalmall.io;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.api.globalmall.GMBaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.CategoryHolder;
import jp.co.valvilio.api.globalmall.model.GMCompositeGetResult;
import jp.co.valvilio.api.globalmall.model.GMOrderCountResult;
import jp.co.valvilio.api.globalmall.model.GMResource;
import jp.co.valvilio.api.globalmall.model.GMShop;
import jp.co.valvilio.api.globalmall.model.GMShopCategory;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMShopGetResult;
import jp.co.valvilio.api.globalmall.model.GMShopItem;
import jp.co.valvilio.api.globalmall.model.GMShopMerchant;
import jp.co.valvilio.api.globalmall.model.GMShopPageLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GMCompositeGetRequest extends GMBaseRequest {
    private static final String TAG = GMCompositeGetRequest.class.getSimpleName();
    /**
     * Request fields filled by the Builder and read only by getBody, which drops null or empty
     * entries.
     */
    private final Bundle params;
    /**
     * Raw value for the Authorization header; it stays null until setAuthorization is called, and
     * getHeaders sends it unchanged.
     */
    public String authorization;

    /**
     * Returns this so the call can be chained after build.
     */
    @Override
    public final RaeBaseRequest setAuthorization(String str) {
        this.authorization = str;
        return this;
    }

    /**
     * Successful responses use the same parser as the 400 path in deliverError, so both give the
     * same result shape.
     */
    @Override
    public final Object parseResponse(String str) throws JsonSyntaxException, JSONException, VolleyError {
        return parseCompositeResult(str);
    }

    public static class Builder extends GMRequestBuilder<Builder> {
        /**
         * The "" default is replaced with null by the constructor, and getBody skips null entries,
         * so optimizedType does not appear in the body.
         */
        private String optimizedType = "";
        private final String shopId;
        private final String mallId;
        private final String merchantId;
        private final GMResource[] resources;

        /**
         * Takes the mall id, merchant id and shop id in that order, followed by the resources to
         * fetch.
         */
        public Builder(String str, String str2, String str3, GMResource[] resourceArray) {
            this(str, str2, str3, resourceArray, (byte) 0);
        }

        /**
         * The byte argument only selects this overload.
         */
        private Builder(String str, String str2, String str3, GMResource[] resourceArray, byte b) {
            this.mallId = str;
            this.merchantId = str2;
            this.shopId = str3;
            this.optimizedType = null;
            this.resources = resourceArray;
        }

        /**
         * The Bundle keys become the JSON field names in getBody, so renaming a key changes what
         * is sent.
         */
        public final GMCompositeGetRequest build(Response.Listener<GMCompositeGetResult> listener, Response.ErrorListener errorListener) {
            String url = buildUrl("engine/api/GlobalShopping/CompositeGet");
            Bundle bundle = new Bundle();
            bundle.putString("mallId", this.mallId);
            bundle.putString("merchantId", this.merchantId);
            bundle.putString("shopId", this.shopId);
            bundle.putString("optimizedType", this.optimizedType);
            bundle.putParcelableArray("resources", this.resources);
            return new GMCompositeGetRequest(bundle, url, listener, errorListener);
        }
    }

    /**
     * The 1 is Volley's Request.Method.POST.
     */
    public GMCompositeGetRequest(Bundle bundle, String str, Response.Listener<GMCompositeGetResult> listener, Response.ErrorListener errorListener) {
        super(1, str, listener, errorListener);
        this.params = bundle;
    }

    @Override
    public final void deliverError(VolleyError volleyError) {
        // A 400 response still carries a composite body, which is delivered as a result
        if (volleyError.networkResponse == null || volleyError.networkResponse.statusCode != 400) {
            super.deliverError(volleyError);
            return;
        }
        // The error body is decoded with the platform default charset before parsing.
        try {
            // deliverResponse is called on the superclass so the caller's success listener gets
            // the parsed 400 body.
            super.deliverResponse(parseCompositeResult(new String(volleyError.networkResponse.data)));
        } catch (JsonSyntaxException e) {
            // Parse failures on the 400 body are wrapped in a VolleyError for the error listener,
            // and a VolleyError thrown by the parser is passed on as is.
            super.deliverError(new VolleyError(e));
        } catch (IllegalStateException e3) {
            super.deliverError(new VolleyError(e3));
        } catch (ClassCastException e4) {
            super.deliverError(new VolleyError(e4));
        } catch (JSONException e2) {
            super.deliverError(new VolleyError(e2));
        } catch (VolleyError volleyError2) {
            super.deliverError(volleyError2);
        }
    }

    /**
     * Returns an empty GMCompositeGetResult for a null or empty body. Otherwise each entry of the
     * top-level "resources" array needs both "name" and "response". A response whose "status" is
     * absent or 200 is mapped by name to one setter, and entries with other statuses or unknown
     * names are ignored. For example, a shop/get entry with status 200 and a "shop" object plus a
     * merchant/get entry with status 404 sets only the shop result. A non-object root or entry
     * makes getAsJsonObject throw.
     */
    private static GMCompositeGetResult parseCompositeResult(String str) throws JsonSyntaxException, JSONException, VolleyError {
        GMCompositeGetResult result = new GMCompositeGetResult();
        if (!TextUtils.isEmpty(str)) {
            long nanoTime = System.nanoTime();
            new JsonParser();
            Gson gson = new Gson();
            JsonObject root = JsonParser.parseString(str).getAsJsonObject();
            if (root != null && root.has("resources")) {
                JsonArray resourceList = root.getAsJsonArray("resources");
                for (int i = 0; i < resourceList.size(); i++) {
                    JsonObject resource = resourceList.get(i).getAsJsonObject();
                    if (resource.has("name") && resource.has("response")) {
                        JsonObject response = resource.getAsJsonObject("response");
                        // A missing status counts as success, so a resource reply without a status
                        // field is still mapped.
                        if (!response.has("status") || response.get("status").getAsInt() == 200) {
                            // The name and the required member must both match; a "shop/get" reply
                            // without "shop" matches no branch and is ignored.
                            if (resource.get("name").getAsString().equals("shop/get") && response.has("shop")) {
                                result.setShopGetResult(gson.fromJson(response.getAsJsonObject("shop"), GMShopGetResult.class));
                            } else if (resource.get("name").getAsString().equals("shop-item/get") && response.has("shopItem")) {
                                result.setShopItem(gson.fromJson(response.getAsJsonObject("shopItem"), GMShopItem.class));
                            } else if (resource.get("name").getAsString().equals("shop/find")) {
                                GMShopFindResult findResult = new GMShopFindResult();
                                new GMShopMerchant();
                                new GMShop();
                                if (response != null && response.has("merchant")) {
                                    findResult.setMerchant(gson.fromJson(response.getAsJsonObject("merchant"), GMShopMerchant.class));
                                }
                                if (response != null && response.has("shop")) {
                                    findResult.setShop(gson.fromJson(response.getAsJsonObject("shop"), GMShop.class));
                                }
                                result.setShopFindResult(findResult);
                            } else if (resource.get("name").getAsString().equals("shop-category/list") && response.has("categories")) {
                                CategoryHolder categoryHolder = new CategoryHolder();
                                JsonArray categories = response.getAsJsonArray("categories");
                                for (int j = 0; j < categories.size(); j++) {
                                    categoryHolder.addCategory(gson.fromJson(categories.get(j).getAsJsonObject(), GMShopCategory.class));
                                }
                                result.setCategoryHolder(categoryHolder);
                            } else if (resource.get("name").getAsString().equals("myorder/count")) {
                                result.setOrderCountResult(gson.fromJson(response, GMOrderCountResult.class));
                            } else if (resource.get("name").getAsString().equals("shop-page/get") && response.has("layout")) {
                                result.setShopPageLayout(gson.fromJson(response.getAsJsonObject("layout"), GMShopPageLayout.class));
                            } else if (resource.get("name").getAsString().equals("merchant/get") && response.has("merchant")) {
                                result.setShopMerchant((GMShopMerchant) gson.fromJson(response.getAsJsonObject("merchant"), GMShopMerchant.class));
                            }
                        }
                    }
                }
            }
            TimeUnit.MILLISECONDS.convert(System.nanoTime() - nanoTime, TimeUnit.NANOSECONDS);
        }
        return result;
    }

    /**
     * An empty map such as Collections.emptyMap() is immutable, so a null or empty map from the
     * superclass is replaced by a HashMap before the put, which would otherwise throw
     * UnsupportedOperationException.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }
        headers.put("Authorization", this.authorization);
        return headers;
    }

    /**
     * Builds the JSON body from the Bundle. The resources entry is serialized on its own with Gson
     * into a JSONArray, and the remaining map becomes a JSONObject. On any exception the stack
     * trace is printed and null is returned as the body.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        new JSONObject();
        Map hashMap = new HashMap();
        for (String str : this.params.keySet()) {
            Object obj = this.params.get(str);
            // Leaves out a null value and any value that prints as an empty string, so a shopId of
            // "" is not sent either.
            if (!(obj == null || TextUtils.isEmpty(String.valueOf(obj)))) {
                hashMap.put(str, obj);
            }
        }
        try {
            Gson gson = new Gson();
            JSONArray jSONArray = JSONArrayInstrumentation.init(gson.toJson(hashMap.get("resources")));
            hashMap.remove(hashMap.get("resources"));
            JSONObject bodyObject = JSONObjectInstrumentation.init(gson.toJson(hashMap));
            // put replaces any "resources" value already in bodyObject with the array built above.
            bodyObject.put("resources", jSONArray);
            // The JSON text is encoded as UTF-8 to match getBodyContentType.
            String body = !(bodyObject instanceof JSONObject) ? bodyObject.toString() : JSONObjectInstrumentation.toString((JSONObject) bodyObject);
            return body.getBytes("utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json;charset=utf-8";
    }
}
