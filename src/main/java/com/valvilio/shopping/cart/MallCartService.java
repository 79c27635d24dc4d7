package com.valvilio.shopping.cart;

import androidx.core.util.Pair;

import com.valvilio.shopping.common.async.AsyncRequest;

import java.util.List;

import jp.co.valvilio.api.globalmall.model.CartItem;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMBulkCartItem;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.ShopItem;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemOption;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemOptions;

/**
 * Cart calls against a mall's backend (GM, RGM, USA); every call returns an AsyncRequest that
 * does nothing until executed.
 */
public interface MallCartService<T extends ShopItem> {

    CartItem createCartItem(GMMallConfig gmMallConfig,
                            T shopItem,
                            GMBridgeShopItemVariant variant,
                            List<Pair<RGMItemOptions, RGMItemOption>> variantOptions,
                            String qty);

    AsyncRequest<Object> addToCart(String merchantId, String storeId, CartItem cartItem, String token);

    AsyncRequest<Object> bulkAddToCart(String userInput, String merchantId, String storeId, GMBulkCartItem cartItem);

    AsyncRequest<Object> getCart(String userInput, String merchantId);
}
