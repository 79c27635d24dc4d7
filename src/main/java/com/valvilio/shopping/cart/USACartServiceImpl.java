/*
 * Reads the cart for the current shopper, while the other three operations return null. getCart
 * first checks that GMTokenManager holds a shopper ID and fills that ID into the cart-count URL
 * template from the mall config. USACartGetRequest.Builder then derives a cart id, GMHeaderUtils
 * builds header settings from it, and execute() blocks on a RequestFuture for the untyped result.
 */
package com.valvilio.shopping.cart;

import android.text.TextUtils;

import com.android.volley.toolbox.RequestFuture;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.memberservice.GMTokenManager;

import java.security.InvalidParameterException;
import java.util.List;

import android.support.v4.util.Pair;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.usa.USACartGetRequest;
import jp.co.valvilio.api.globalmall.model.CartItem;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMBulkCartItem;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.ShopItem;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemOption;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemOptions;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

public class USACartServiceImpl extends BaseAsyncService implements MallCartService<ShopItem> {
    @Override
    public final CartItem createCartItem(GMMallConfig gmMallConfig,
                                         ShopItem shopItem,
                                         GMBridgeShopItemVariant variant,
                                         List<Pair<RGMItemOptions, RGMItemOption>> variantOptions,
                                         String qty) {
        return null;
    }

    @Override
    public final AsyncRequest<Object> addToCart(String userInput, String merchantId, CartItem cartItem, String token) {
        return null;
    }

    @Override
    public final AsyncRequest<Object> bulkAddToCart(String userInput, String merchantId, String token, GMBulkCartItem cartItem) {

        return null;
    }

    @Override
    public final AsyncRequest<Object> getCart(String userInput, String merchantId) {
        return new BaseAsyncRequest<Object>() {
            @Override
            protected final Object execute() throws Exception {
                // Without a shopper ID nothing is queued, and execute() throws
                // InvalidParameterException.
                if (TextUtils.isEmpty(GMTokenManager.INSTANCE.getShopperID()))
                    throw new InvalidParameterException();

                RequestFuture<Object> future = RequestFuture.newFuture();
                String cartUrl = MallConfigManager.INSTANCE.getMallConfig().getCartCountUrl();
                // A missing or empty cart-count URL in the mall config stops the call with a plain
                // Exception before any request is built.
                if (TextUtils.isEmpty(cartUrl)) {
                    throw new Exception("No url found");
                }
                // replace is literal and covers every occurrence: the template "a/[shopperId]/b"
                // with shopper ID "42" becomes "a/42/b". A template without the placeholder passes
                // through unchanged.
                String request = cartUrl.replace("[shopperId]", GMTokenManager.INSTANCE.getShopperID());
                // The builder is used only for its cartId field; the request itself is constructed
                // directly from the settings below.
                USACartGetRequest.Builder builder = new USACartGetRequest.Builder(request);
                BaseRequest.Settings settings = GMHeaderUtils.createSettings(0, builder.cartId, null);
                App.get().getQueue().add(new USACartGetRequest(settings, future, future));

                // Blocks until Volley responds; a Volley error surfaces as an ExecutionException.
                return future.get();
            }
        };
    }


}
