/*
 * Prepares cart items and cart calls for one mall API. createCartItem copies the merchant, item,
 * variant, price, currency and quantity into a GMItem, and addToCart later expects that GMItem
 * back as its cartItem. Each of the three request methods returns an AsyncRequest whose execute()
 * builds a Volley request, passes one RequestFuture as both its success and its error listener,
 * adds the request to the app-wide queue and blocks on get(). The caller therefore receives a
 * GMCartResult or an exception, and no network work happens until execute() runs.
 */
package com.valvilio.shopping.cart;

import android.os.Bundle;

import com.android.volley.toolbox.RequestFuture;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;

import java.util.List;

import jp.co.valvilio.api.globalmall.io.GMCartGetRequest;
import jp.co.valvilio.api.globalmall.io.GMCartItemAddRequest;
import jp.co.valvilio.api.globalmall.io.GMCartItemBulkAddRequest;
import jp.co.valvilio.api.globalmall.model.CartItem;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMBulkCartItem;
import jp.co.valvilio.api.globalmall.model.GMCartResult;
import jp.co.valvilio.api.globalmall.model.GMItem;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMShopItem;
import jp.co.valvilio.api.globalmall.model.ShopItem;

public class GMCartServiceImpl extends BaseAsyncService implements MallCartService {

    @Override
    public final CartItem createCartItem(GMMallConfig gmMallConfig,
                                         ShopItem shopItem,
                                         GMBridgeShopItemVariant variant,
                                         List variantOptions,
                                         String qty) {
        // shopItem must be a GMShopItem, or the casts below throw ClassCastException.
        GMItem item = new GMItem();
        item.setMerchantId(((GMShopItem) shopItem).getMerchantId());
        item.setItemId(((GMShopItem) shopItem).getItemId());
        item.setItemVariantId(variant.getItemVariantId());
        // Price and currency both come from the variant's default pricing, so that pricing must be
        // non-null.
        item.setPrice(variant.getDefaultPricing().getPrice());
        item.setCurrency(variant.getDefaultPricing().getCurrencyCode());
        // qty must hold a decimal integer: "3" gives quantity 3, while null or text such as "2x"
        // makes Integer.valueOf throw NumberFormatException.
        item.setQuantity(Integer.valueOf(qty));
        return item;
    }

    @Override
    public final AsyncRequest<Object> addToCart(final String merchantId, final String storeId,
                                                final CartItem cartItem, final String cookieStr) {
        return new BaseAsyncRequest<Object>() {
            @Override
            protected final Object execute() throws Exception {
                RequestFuture<GMCartResult> future = RequestFuture.newFuture();
                // cartItem must be the GMItem built by createCartItem. The builder takes storeId
                // and cookieStr before the item and merchantId, so the argument order matters.
                GMCartItemAddRequest request = new GMCartItemAddRequest.Builder(storeId, cookieStr, (GMItem) cartItem, merchantId).build(future, future);
                App.get().getQueue().add(request);
                // Blocks until Volley delivers a result; a Volley error surfaces here as an
                // ExecutionException wrapping it.
                return future.get();
            }
        };
    }

    @Override
    public final AsyncRequest<Object> bulkAddToCart(final String userInput, final String merchantId,
                                                    final String storeId, final GMBulkCartItem cartItem) {
        return new BaseAsyncRequest<Object>() {
            @Override
            protected final Object execute() throws Exception {
                RequestFuture<GMCartResult> future = RequestFuture.newFuture();
                // The builder is never built into a request here. It only supplies the URL and the
                // field values that are copied into the Bundle below.
                GMCartItemBulkAddRequest.Builder request = new GMCartItemBulkAddRequest.Builder(merchantId, storeId, cartItem, userInput);
                String url = request.buildUrl("engine/api/GlobalShopping/CartItemBulkAdd");
                Bundle bundle = new Bundle();
                // The Bundle keys mallId, shopId, cart_items and token are what the bulk request
                // is constructed from, so renaming one changes what the request receives.
                bundle.putString("mallId", request.mallId);
                bundle.putString("shopId", request.shopId);
                bundle.putParcelable("cart_items", request.cartItems);
                bundle.putString("token", request.token);
                // shopId is passed twice: once inside the Bundle and once as a separate
                // constructor argument.
                GMCartItemBulkAddRequest gmCartItemBulkAddRequest = new GMCartItemBulkAddRequest(bundle, url, request.shopId, future, future);
                App.get().getQueue().add(gmCartItemBulkAddRequest);
                return future.get();
            }
        };
    }

    @Override
    public final AsyncRequest<Object> getCart(final String s, final String cartJSessionId) {
        return new BaseAsyncRequest<Object>() {
            @Override
            protected final Object execute() throws Exception {
                RequestFuture<GMCartResult> future = RequestFuture.newFuture();
                // Both arguments go to the builder unchanged; the result is read through the same
                // blocking future as the other calls.
                GMCartGetRequest request = new GMCartGetRequest.Builder(s, cartJSessionId).build(future, future);
                App.get().getQueue().add(request);
                return future.get();
            }
        };
    }
}
