/*
 * Sends wishlist add, delete and fetch calls through the app's request queue. Each operation
 * returns an AsyncRequest whose runInBackground builds a request with a RequestFuture as both its
 * success and error listener, queues it, and blocks on get() until the response or error arrives.
 * Delete is split out into a public static helper so other code can queue the call and wait on the
 * future itself. No fields are kept; the mall id comes from config, except that add keeps one
 * already set on the search docs.
 */
package com.valvilio.shopping.wishlist;

import android.text.TextUtils;

import com.android.volley.toolbox.RequestFuture;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;

import jp.co.valvilio.api.globalmall.io.wishlist.GMWishlistAddRequest;
import jp.co.valvilio.api.globalmall.io.wishlist.GMWishlistDeleteRequest;
import jp.co.valvilio.api.globalmall.io.wishlist.GMWishlistGetRequest;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMWishlistGetResult;
import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.ShopItem;

public class GMWishlistServiceImpl extends BaseAsyncService implements WishlistService {

    @Override
    public final AsyncRequest<Integer> addToWishlist(final GMMallConfig config, final String accessToken,
                                                     final ItemSearchDocs searchDocs, final ShopItem shopItem,
                                                     final GMBridgeShopItemVariant itemVariant) {
        return new BaseAsyncRequest<Integer>() {
            @Override
            protected final Integer runInBackground() throws Exception {
                // The cast assumes the caller passes GMItemSearchDocs; any other ItemSearchDocs
                // makes runInBackground throw ClassCastException.
                GMItemSearchDocs gmSearchDocs = (GMItemSearchDocs) searchDocs;
                RequestFuture<Integer> future = RequestFuture.newFuture();
                // When the docs carry no mall id (null or ""), the config's id is written into the
                // caller's own object, because the cast does not copy it; an id that is already
                // present is kept even if it differs from config.
                if (TextUtils.isEmpty(gmSearchDocs.getMallId())) {
                    gmSearchDocs.setMallId(config.getMallId());
                }
                // With the future as both listeners, a success completes it with the response
                // value, and a failure makes get() throw an ExecutionException that wraps the
                // error.
                GMWishlistAddRequest request = new GMWishlistAddRequest.Builder(accessToken, gmSearchDocs,
                        shopItem, itemVariant).build(future, future);
                App.get().getQueue().add(request);
                return future.get();
            }
        };
    }

    @Override
    public final AsyncRequest<Boolean> deleteWishlistItem(final GMMallConfig config, final String accessToken,
                                                          final int wishlistId) {
        return new BaseAsyncRequest<Boolean>() {
            @Override
            protected final Boolean runInBackground() throws Exception {
                // Blocks the background thread on the helper's future, so any request error
                // reaches the AsyncRequest as the exception thrown by get().
                return deleteWishlistItemRequest(config, accessToken, wishlistId).get();

            }
        };
    }

    /**
     * Queues a request that deletes one wishlist item.
     *
     * @param config MallConfig
     * @param accessToken Access Token
     * @param wishlistId Wishlist Id to perform a deletion operation
     * @return RequestFuture with Boolean value
     */
    public static RequestFuture<Boolean> deleteWishlistItemRequest(final GMMallConfig config,
                                                                   final String accessToken,
                                                                   final int wishlistId) {
        RequestFuture<Boolean> future = RequestFuture.newFuture();
        // The mall id sent here comes only from config, unlike addToWishlist, which may use the
        // docs' own id.
        GMWishlistDeleteRequest request = new GMWishlistDeleteRequest.Builder(accessToken, wishlistId,
                config.getMallId()).build(future, future);
        App.get().getQueue().add(request);
        // Returned right after queuing and before any response; waiting on it is left to the
        // caller, as deleteWishlistItem does in the background.
        return future;
    }

    @Override
    public final AsyncRequest<GMWishlistGetResult> fetchWishlist(final GMMallConfig config, final String accessToken,
                                                                 final String mallId, final String lastPageUrl,
                                                                 final int startNumber) {
        return new BaseAsyncRequest<GMWishlistGetResult>() {
            @Override
            protected final GMWishlistGetResult runInBackground() throws Exception {
                RequestFuture<GMWishlistGetResult> future = RequestFuture.newFuture();
                final GMWishlistGetRequest.Builder wishlistBuilder =
                        new GMWishlistGetRequest.Builder(accessToken, config.getMallId());
                // A non-empty lastPageUrl goes into the builder's shopId field and a non-empty
                // mallId into merchantId; for null or empty values those fields keep the builder's
                // defaults.
                if (!TextUtils.isEmpty(lastPageUrl)) {
                    wishlistBuilder.shopId = lastPageUrl;
                }
                if (!TextUtils.isEmpty(mallId)) {
                    wishlistBuilder.merchantId = mallId;
                }
                // startNumber is passed as given with no range check, and the limit is fixed at
                // 100 for every call.
                wishlistBuilder.startNumber = startNumber;
                wishlistBuilder.limit = 100;
                final GMWishlistGetRequest request = wishlistBuilder.build(future, future);
                App.get().getQueue().add(request);
                return future.get();
            }
        };
    }

}
