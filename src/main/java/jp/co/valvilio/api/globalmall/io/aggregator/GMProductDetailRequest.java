/*
 * Aggregates shop, item, category, page layout, merchant, review and shop-search calls into one
 * GMAggregatorProductInfoModel. parseResult chooses a parser by testing each response path for a
 * substring. onHttpError stores errors per path except for four endpoints. parseItem gathers items
 * from nested subresponses into a list. Instances come only from Builder, since the constructor is
 * private.
 */
package jp.co.valvilio.api.globalmall.io.aggregator;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.common.gson.GsonUtils;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMShopGetResult;
import jp.co.valvilio.api.globalmall.model.GMShopItem;
import jp.co.valvilio.api.globalmall.model.GMShopMerchant;
import jp.co.valvilio.api.globalmall.model.GMShopPageLayout;
import jp.co.valvilio.api.globalmall.model.ShopItem;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorProductInfoModel;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorRequestItem;
import jp.co.valvilio.api.globalmall.model.category.CategoryHolder;
import jp.co.valvilio.api.globalmall.model.review.ReviewList;

public class GMProductDetailRequest extends GMAggregatorRequest<GMAggregatorProductInfoModel> {

    private GMProductDetailRequest(List<GMAggregatorRequestItem> requests,
                                   String url,
                                   Response.Listener<GMAggregatorProductInfoModel> listener,
                                   Response.ErrorListener errorListener) {
        super(requests, url, listener, errorListener);
    }

    @Override
    public GMAggregatorProductInfoModel createModel() {
        return new GMAggregatorProductInfoModel();
    }

    @Override
    public void onHttpError(JsonReader jsonReader, Gson gson, int httpCode, String uri, GMAggregatorProductInfoModel model) {
        // Failures on these four paths are ignored and leave their model fields unset; any other
        // path gets an error keyed by its path.
        if (!uri.contains("shop-page/get") && !uri.contains("getReviewList")
                && !uri.contains("shop/find") && !uri.contains("shop-item/get")) {
            String message;
            try {
                // Uses the body's "message" value, or an empty string when no such field is found;
                // if the reader throws IllegalStateException, for example on a body of an
                // unexpected shape, the exception's own message is used instead.
                message = GsonUtils.findField("message", jsonReader) ? jsonReader.nextString() : "";
            } catch (IllegalStateException exception) {
                message = exception.getMessage();
            }
            // Wraps status and message bytes as a NetworkResponse so listeners can read statusCode
            // and data as with an ordinary Volley failure.
            NetworkResponse networkResponse = new NetworkResponse(httpCode, message.getBytes(), null, false);
            model.setError(uri, new VolleyError(networkResponse));
        }
    }

    @Override
    public void parseItem(JsonReader jsonReader, Gson gson, GMAggregatorRequestItem item, GMAggregatorProductInfoModel model, boolean subrequest) throws IOException {
        // The base parse runs first so that the model's single shopItem holds this element's
        // result before it is collected.
        super.parseItem(jsonReader, gson, item, model, subrequest);
        // Each nested item parse overwrites model.getShopItem(), so for subresponses the current
        // value is appended to shopItems to keep every item.
        if (subrequest) {
            GMShopItem shopItem = model.getShopItem();
            if (shopItem != null) {
                ArrayList<GMShopItem> list = model.getShopItems();
                // The list is created lazily on the first nested item and stored on the model.
                if (list == null) {
                    list = new ArrayList<>();
                    model.setShopItems(list);
                }
                list.add(shopItem);
            }
        }
    }

    @Override
    public void parseResult(String uri, JsonReader jsonReader, final Gson gson, final GMAggregatorProductInfoModel model) throws IOException {
        String fieldName;
        GsonUtils.Action action;
        // The first matching substring wins; a path ending in "shop-item/get" does not match here
        // because "shop/get" needs a slash right after "shop".
        if (uri.contains("shop/get")) {
            action = new GsonUtils.Action() {
                @Override
                public void onField(String s, JsonReader jsonReader) {
                    GMShopGetResult result = gson.fromJson(jsonReader, GMShopGetResult.class);
                    model.setGmShopGetResult(result);
                }
            };
            // Named-field cases only pick an action and field name here; the single readField call
            // at the end does the reading.
            fieldName = "shop";
        } else if (uri.contains("shop-item/get")) {
            action = new GsonUtils.Action() {
                @Override
                public void onField(String s, JsonReader jsonReader) {
                    GMShopItem item = gson.fromJson(jsonReader, GMShopItem.class);
                    model.setShopItem(item);
                }
            };
            fieldName = "shopItem";
        } else if (uri.contains("shop-category/list")) {
            action = new GsonUtils.Action() {
                @Override
                public void onField(String s, JsonReader jsonReader) {
                    CategoryHolder result = gson.fromJson(jsonReader, CategoryHolder.class);
                    model.setCategoryHolder(result);
                }
            };
            fieldName = "categories";
        } else if (uri.contains("shop-page/get")) {
            action = new GsonUtils.Action() {
                @Override
                public void onField(String s, JsonReader jsonReader) {
                    GMShopPageLayout item = gson.fromJson(jsonReader, GMShopPageLayout.class);
                    model.setShopPageLayout(item);
                }
            };
            fieldName = "layout";
        } else if (uri.contains("merchant/get")) {
            action = new GsonUtils.Action() {
                @Override
                public void onField(String s, JsonReader jsonReader) {
                    GMShopMerchant item = gson.fromJson(jsonReader, GMShopMerchant.class);
                    model.setShopMerchant(item);
                }
            };
            fieldName = "merchant";
        } else if (uri.contains("getReviewList")) {
            // Review and shop-search bodies are mapped whole rather than from a named field.
            ReviewList list = gson.fromJson(jsonReader, ReviewList.class);
            int count = Integer.valueOf(list.getReview_count());
            // A list is kept only when its review count is above zero, so an empty review list
            // leaves the model's field unset.
            if (count > 0) {
                model.setReviewList(list);
            }
            return;
        } else if (uri.contains("shop/find")) {
            GMShopFindResult result = gson.fromJson(jsonReader, GMShopFindResult.class);
            model.setGmShopFindResult(result);
            return;
        } else {
            // not handled
            return;
        }
        // Reads only the chosen field of the body, e.g. "shop" for a shop/get path, and hands its
        // value to the action.
        GsonUtils.readField(fieldName, jsonReader, action);
    }

    public static class Builder extends GMAggregatorRequest.AggregatorBaseBuilder {

        public Builder() {
            // Starts with no items; setRequests must be called before build for any response to be
            // parsed.
            requests = null;
        }

        public GMAggregatorRequest build(Response.Listener<GMAggregatorProductInfoModel> listener, Response.ErrorListener errorListener) {
            // The URL is read from getUrl when build runs, so builder settings changed later do
            // not affect this request.
            return new GMProductDetailRequest(requests, getUrl(), listener, errorListener);
        }

    }
}
