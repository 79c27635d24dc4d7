package com.valvilio.shopping.wishlist;

import com.valvilio.shopping.common.async.AsyncRequest;

import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMWishlistGetResult;
import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.ShopItem;

/**
 * Wishlist calls against a mall's backend; every call needs the user's authorization token and
 * returns an AsyncRequest that does nothing until executed.
 */
public interface WishlistService {

    /**
     * Add item to the user's wishlist
     *
     * @param mallConfig Resource representing the mall
     * @param token      Authorization token for user
     * @param item       Item to be added
     * @param entry      Wishlist-specific entry
     * @param variant    Variant of the item
     * @return AsyncRequest
     */
    AsyncRequest<Integer> addToWishlist(GMMallConfig mallConfig,
                                        String token,
                                        ItemSearchDocs item,
                                        ShopItem entry,
                                        GMBridgeShopItemVariant variant);

    /**
     * Fetch a page of the user's wishlist
     *
     * @param mallConfig Resource representing mall
     * @param token      Authorization token for user
     * @param sortKey    Value on which the wishlist results should be sorted
     * @param sortOrder  Sort direction
     * @param page       Page to fetch
     * @return AsyncRequest
     */
    AsyncRequest<GMWishlistGetResult> fetchWishlist(GMMallConfig mallConfig,
                                                    String token,
                                                    String sortKey,
                                                    String sortOrder,
                                                    int page);
    /**
     * Remove item from the user's wishlist
     *
     * @param mallConfig Resource representing the mall
     * @param token      Authorization token for user
     * @param wlItemId   wishlist item id to be removed
     * @return AsyncRequest
     */
    AsyncRequest<Boolean> deleteWishlistItem(GMMallConfig mallConfig,
                                             String token,
                                             int wlItemId);
}
