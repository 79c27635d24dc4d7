/*
 * Implements WishlistService so that each of its three operations returns an AsyncRequest whose
 * background work creates a fresh Volley RequestFuture and waits on it. No request is built or
 * queued, every argument is ignored, and the class keeps no state, so none of the returned
 * requests produces a result.
 */
package com.valvilio.shopping.wishlist;

import com.android.volley.toolbox.RequestFuture;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;

import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMWishlistGetResult;
import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.ShopItem;

/**
 * Stand-in wishlist service that sends nothing; its requests wait on futures that are never completed.
 */
public class DummyWishlistServiceImpl extends BaseAsyncService implements WishlistService {

    @Override
    public final AsyncRequest<Integer> addToWishlist(final GMMallConfig config, final String accessToken,
                                                     final ItemSearchDocs searchDocs, final ShopItem shopItem,
                                                     final GMBridgeShopItemVariant itemVariant) {
        return new BaseAsyncRequest<Integer>() {
            @Override
            protected final Integer runInBackground() throws Exception {
                // The future is handed to no request, so get() with no timeout keeps the
                // background thread waiting; it can end only by throwing, for example
                // InterruptedException if the thread is interrupted, which runInBackground passes
                // on.
                return RequestFuture.<Integer>newFuture().get();
            }
        };
    }

    @Override
    public final AsyncRequest<Boolean> deleteWishlistItem(final GMMallConfig config, final String accessToken,
                                                          final int wishlistId) {
        return new BaseAsyncRequest<Boolean>() {
            @Override
            protected final Boolean runInBackground() throws Exception {
                // Same pattern as addToWishlist: the config, token and wishlistId are never sent
                // anywhere.
                return RequestFuture.<Boolean>newFuture().get();
            }
        };
    }

    @Override
    public final AsyncRequest<GMWishlistGetResult> fetchWishlist(final GMMallConfig config, final String accessToken,
                                                                 final String shopId, final String lastPageUrl,
                                                                 final int startNumber) {
        return new BaseAsyncRequest<GMWishlistGetResult>() {
            @Override
            protected final GMWishlistGetResult runInBackground() throws Exception {
                // The shopId, lastPageUrl and startNumber arguments are ignored as well, so no
                // result page is ever returned.
                return RequestFuture.<GMWishlistGetResult>newFuture().get();
            }
        };
    }
}
