/*
 * Contract for services that load item documents of type T, which is any ItemSearchDocs subtype.
 * The documents serve browsing history, wishlist, shop, ranking, search and category lists. The
 * interface also covers shop lookup and composite item data. Each method returns an AsyncRequest
 * wrapping its result type instead of the result itself.
 */
package com.valvilio.shopping.browsinghistory;

import android.content.Context;
import android.support.v4.util.Pair;

import com.valvilio.shopping.common.async.AsyncRequest;

import java.util.List;

import jp.co.valvilio.api.globalmall.io.GMRankingRequest;
import jp.co.valvilio.api.globalmall.model.GMCompositeGetResult;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMRankingDoc;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMWishlistItem;
import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;

public interface SearchInflateService<T extends ItemSearchDocs> {

    /**
     * The Boolean in the pair marks whether pageNum is the last page, as SearchInflateAshiatoImpl
     * sets it. The list holds that page's documents.
     */
    AsyncRequest<Pair<Boolean, List<T>>> getBrowsingHistory(String mallId,
            int pageNum);

    AsyncRequest<List<Pair<T, GMWishlistItem>>>
    getWishlist(String mallId, int pageIndex);

    AsyncRequest<GMShopFindResult> findShop(String shopId);

    AsyncRequest<GMCompositeGetResult> getComposite
            (String itemId, GMMallConfig mallConfig, String languageTag);

    AsyncRequest<List<T>> getShopItems(String shopId, Context context);

    /**
     * Each returned document is paired with a GMRankingDoc for the given period and caId.
     */
    AsyncRequest<List<Pair<T, GMRankingDoc>>> getRankingItems
            (GMRankingRequest.RankingPeriod period, String caId, Context context);

    AsyncRequest<List<T>> searchItems(String q,
            String caId, Context context);

    AsyncRequest<List<T>> getCategoryItems
            (int categoryId, Context context);

}
