/*
 * Maps a shop item and its chosen variant options into an RGMItem, posts it to the cart, and reads
 * the cart through a basket request. createCartItem gathers the item name, shop name, conversion
 * rate, signature, mall currency and country, device locale, inventory data and option choices.
 * addToCart copies each of those fields into RGMAddToCartRequest.Builder and attaches the cart
 * page cookies from the app cookie manager. getCart derives a session value from the cookie header
 * and a token from Config, then sends IchibaBasketGetCartRequest. Each execute() blocks on a
 * RequestFuture that serves as both Volley listeners, and returns the parsed response or throws.
 */
package com.valvilio.shopping.cart;

import android.text.TextUtils;

import com.android.volley.toolbox.RequestFuture;
import com.valvilio.shopping.App;
import com.valvilio.shopping.Config;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;
import com.valvilio.shopping.productdetail.ProductVariantOptionsViewManager;

import java.net.URLDecoder;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.globalmall.io.rgm.RGMAddToCartRequest;
import jp.co.valvilio.api.globalmall.model.CartItem;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMBulkCartItem;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.ShopItem;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItem;
import jp.co.valvilio.api.globalmall.model.rgm.RGMShopItem;
import jp.co.valvilio.api.globalmall.model.rgm.RGMWebCartSession;
import jp.co.valvilio.api.ichiba.io.IchibaBasketGetCartRequest;
import jp.co.valvilio.api.ichiba.model.basket.CartResponseModel;
import jp.co.valvilio.api.ichiba.model.basket.GetCartRequestModel;
import jp.co.valvilio.api.ichiba.model.basket.HeaderModel;

public class RGMCartServiceImpl extends BaseAsyncService implements MallCartService {
    private static final String TAG = RGMCartServiceImpl.class.getSimpleName();

    @Override
    public final CartItem createCartItem(GMMallConfig gmMallConfig,
                                         ShopItem shopItem,
                                         GMBridgeShopItemVariant variant,
                                         List variantOptions,
                                         String qty) {
        // shopItem must be an RGMShopItem. Its item extension and currency conversion are
        // dereferenced, so both must be non-null.
        RGMItem item = new RGMItem();
        item.setItemName(((RGMShopItem) shopItem).getName());
        item.setShopName(((RGMShopItem) shopItem).getItemExtension().getShopName());
        item.setCurrencyRate(((RGMShopItem) shopItem).getItemExtension().getCurrencyConversion().getRate());
        item.setSig(((RGMShopItem) shopItem).getItemExtension().getSignature());
        item.setCurrency(GMUtils.getCurrency(gmMallConfig));
        item.setLocale(GMUtils.toLocale(GMUtils.getDeviceLanguage()));
        item.setCountry(GMUtils.getCountry(gmMallConfig));
        item.setShopBid(((RGMShopItem) shopItem).getShopId());
        item.setItemId(((RGMShopItem) shopItem).getItemId());
        // The inventory id comes from the variant only when the shop item has an item variant.
        // Otherwise the id stays unset and variant is not read here.
        if (((RGMShopItem) shopItem).getItemVariant() != null) {
            item.setInventoryId(variant.getItemVariantId());
        }
        item.setInventoryFlag(String.valueOf(((RGMShopItem) shopItem).getInventoryFlag()));
        item.setUnits(qty);
        List<String> optionNames = ProductVariantOptionsViewManager.getOptionNames(variantOptions);
        // The choice list is a new ArrayList, so the item does not share the list object that
        // getOptionNames returned.
        item.setChoice(new ArrayList<>(optionNames));
        String summary = ProductVariantOptionsViewManager.buildOptionSummary(variantOptions);
        // No separator is added: description "Red" and summary "L" give the choice name "RedL", so
        // any spacing must come from those two strings.
        item.setChoiceName(((RGMShopItem) shopItem).getVariantDescription(variant) + summary);
        return item;
    }

    @Override
    public final AsyncRequest<Object> addToCart(final String mallId, final String storeId, final CartItem cartItem,
                                                final String token) {
        return new BaseAsyncRequest<Object>() {
            @Override
            protected final Object execute() throws Exception {
                RequestFuture<RGMWebCartSession> future = RequestFuture.newFuture();
                // cartItem must be an RGMItem, as built by createCartItem, or this cast throws
                // ClassCastException.
                RGMItem item = (RGMItem) cartItem;
                RGMAddToCartRequest.Builder builder = new RGMAddToCartRequest.Builder(item.getShopName(),
                        item.getItemName(), item.getChoiceName(), item.getCurrencyRate(),
                        item.getSig(), item.getCurrency(), item.getLocale(), item.getCountry(),
                        item.getShopBid(), item.getItemId(), item.getInventoryId(), item.getInventoryFlag(),
                        item.getUnits(), item.getChoice());

                // Cookies stored for the cart page are attached, so this request carries the same
                // cart session that the app's cookie manager holds.
                builder.setCookies(App.get().getCookieManager().getCookie("https://cart.example/cart/cartInfo.xhtml"));
                RGMAddToCartRequest request = builder.build(future, future);
                App.get().getQueue().add(request);
                return future.get();
            }
        };
    }

    @Override
    public final AsyncRequest<Object> bulkAddToCart(final String userInput, final String merchantId,
                                                    final String storeId, final GMBulkCartItem cartItem) {
        return null;
    }

    @Override
    public final AsyncRequest<Object> getCart(String userInput, final String merchantId) {
        return new BaseAsyncRequest<Object>() {
            @Override
            protected final Object execute() throws Exception {
                String cookies = RGMWebCartSession.buildCookieHeader(App.get().getCookieManager());
                // Each of the three checks below throws InvalidParameterException before any
                // request is sent: when there is no cookie header, when nothing is left after
                // decoding, or when there is no second colon-separated part.
                if (TextUtils.isEmpty(cookies))
                {
                    throw new InvalidParameterException();
                }

                // Percent escapes and '+' are decoded here; a malformed escape makes URLDecoder
                // throw IllegalArgumentException.
                String decodedCookie = URLDecoder.decode(cookies, "UTF-8");
                if (TextUtils.isEmpty(decodedCookie)) {
                    throw new InvalidParameterException();
                }

                // String.split drops trailing empty parts, so "abc:" yields one part and fails
                // this check, while "abc:xyz" passes.
                if (decodedCookie.split(":").length < 2) {
                    throw new InvalidParameterException();
                }

                // Only the text before the first colon is kept, so "abc:xyz" gives "abc".
                String rgmCookie = decodedCookie.split(":")[0];
                // Takes the second whitespace-separated word of the configured header token, so "A
                // B" gives "B". A single-word value makes index 1 throw
                // ArrayIndexOutOfBoundsException.
                String token = Config.getRaeHeaderToken().split("\\s+")[1];
                RequestFuture<CartResponseModel> future = RequestFuture.newFuture();
                // The body model is created empty; the session value travels in the HeaderModel
                // instead.
                IchibaBasketGetCartRequest request =
                        new IchibaBasketGetCartRequest(token, new HeaderModel(rgmCookie),
                                new GetCartRequestModel(),
                                future, future);

                App.get().getQueue().add(request);
                return future.get();
            }
        };
    }
}
