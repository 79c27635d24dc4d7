/*
 * Builds the network requests behind browsing history, wishlists, shops, new arrivals,
 * recommendations and rankings, and matches returned records back to full search results. Most
 * static helpers create a Volley RequestFuture, build the request with that future as both
 * listener and error listener, pass it to App.get().getQueue().a and return the future without
 * waiting. The public methods only wrap their arguments in the numbered SearchInflateServiceImpl$N
 * request classes. Their compute methods call get() on these futures one after another, so each
 * later request depends on the earlier result. Mall values come from MallConfigManager, and search
 * settings are built from the current user session.
 */
package com.valvilio.shopping.browsinghistory;

import android.content.Context;
import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.android.volley.toolbox.RequestFuture;
import com.valvilio.shopping.App;
import com.valvilio.shopping.applaunch.session.UserSession;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.model.ShopStatusGSP;
import com.valvilio.shopping.common.network.apidomain.RAEDomainManager;
import com.valvilio.shopping.search.model.SearchResult.GMSearchResultService;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;
import com.valvilio.shopping.search.model.ShopIdComposite;
import com.valvilio.shopping.search.model.SortType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.GMCompositeGetRequest;
import jp.co.valvilio.api.globalmall.io.GMHistoryBrowseGetRequest;
import jp.co.valvilio.api.globalmall.io.GMRankingRequest;
import jp.co.valvilio.api.globalmall.io.GMRankingResult;
import jp.co.valvilio.api.globalmall.io.GMRecommendationRequest;
import jp.co.valvilio.api.globalmall.io.GMShopFindRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.io.wishlist.GMWishlistGetRequest;
import jp.co.valvilio.api.globalmall.model.GMBrowseData;
import jp.co.valvilio.api.globalmall.model.GMCompositeGetResult;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMRankingDoc;
import jp.co.valvilio.api.globalmall.model.GMRecommendationDoc;
import jp.co.valvilio.api.globalmall.model.GMRecommendationResult;
import jp.co.valvilio.api.globalmall.model.GMResource;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMWishlistGetResult;
import jp.co.valvilio.api.globalmall.model.GMWishlistItem;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorBaseModel;
import jp.co.valvilio.api.globalmall.model.search.GMSearchInflatable;
import jp.co.valvilio.api.globalmall.model.search.SearchByIdQuery;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

public class SearchInflateServiceImpl extends BaseAsyncService implements SearchInflateService<GMItemSearchDocs> {
    /**
     * End date stamped on every item that receives the mall point bonus. It is computed once when
     * the class initialises, so all requests in a process share the same value.
     */
    public static final Date campaignEndDate = GMUtils.getALongTimeFromNow();

    /**
     * Asks the recommendation API for items related to one item. When shopId or itemId is empty,
     * no request is built, and the returned future has nothing attached to it.
     */
    static RequestFuture requestItemRecommendations(String shopId, String itemId) {
        GMMallConfig config = MallConfigManager.INSTANCE.getMallConfig();
        RequestFuture<GMRecommendationResult> recFuture = RequestFuture.newFuture();
        if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(itemId)) {
            // The seed is written as iid:<itemId>@<shopId>, so item I1 in shop S1 gives iid:I1@S1.
            String browsedItems = "iid:" + itemId + "@" + shopId;
            // The URL and sid come from the current mall config; because the future is both
            // listeners, get() returns the result or throws ExecutionException on failure.
            GMRecommendationRequest recommend = new GMRecommendationRequest.Builder(config.getRecommendationsApiUrl(),
                    config.getRecommendationsSid(), "rcmd", browsedItems).build(recFuture, recFuture);
            App.get().getQueue().a(recommend);
        }
        return recFuture;
    }

    /**
     * Builds one comma-separated seed from every browse entry and requests recommendations for all
     * of them at once. A null list returns a future with no request attached, while an empty list
     * still sends a request with an empty seed.
     */
    static RequestFuture requestBrowsedItemRecommendations(List browseData) {
        GMMallConfig config = MallConfigManager.INSTANCE.getMallConfig();
        RequestFuture<GMRecommendationResult> recFuture = RequestFuture.newFuture();
        if (browseData != null) {
            String browsedItems = "";
            for (int i = 0; i < browseData.size(); i++) {
                // This joins item then shop, as in requestItemRecommendations. Two
                // entries give "iid:I1@S1,iid:I2@S2," before trimming.
                browsedItems += "iid:" + ((GMBrowseData) browseData.get(i)).getItemId() + "@"
                        + ((GMBrowseData) browseData.get(i)).getShopId() + ",";
            }
            // drop the trailing comma
            if (browsedItems != null && browsedItems.length() != 0) {
                // The loop ends the string with a comma whenever it ran at least once, so cutting
                // one character is enough; an empty list skips the cut.
                browsedItems = browsedItems.substring(0, browsedItems.length() - 1);
            }

            GMRecommendationRequest recommend = new GMRecommendationRequest.Builder(config.getRecommendationsApiUrl(),
                    config.getRecommendationsSid(), "rcmd", browsedItems).build(recFuture, recFuture);
            App.get().getQueue().a(recommend);
        }
        return recFuture;
    }

    /**
     * Searches for full product records of recommended items. Settings are built from the
     * session's settings, with the sort forced to new arrivals and the sold-out flag taken from
     * the caller.
     */
    static RequestFuture searchRecommendedItems(List recommendationDocs, boolean includeSoldout, Context context) {
        UserSession session = App.get().getUserSession();
        SearchSettingsWrapper searchSettings = new SearchSettingsWrapper(session.getSearchSettings());
        searchSettings.setSortOption(SortType.NEW_ARRIVALS);
        searchSettings.setIncludeSoldoutFlag(includeSoldout);
        // The number of docs is passed as the count argument, so ten recommendations ask for ten.
        int itemCount = recommendationDocs.size();
        SearchByIdQuery.Builder productListRequest = new SearchByIdQuery.Builder<>();
        productListRequest.recommendationDocs = recommendationDocs;
        return GMSearchResultService.searchByIds(searchSettings, GMRuleComponent.Page.RAKUTEN_SEARCH, null,
                Integer.valueOf(itemCount), productListRequest, null, context, false, false);
    }

    static RequestFuture requestRanking(GMRankingRequest.RankingPeriod period, String categoryId) {
        GMMallConfig config = MallConfigManager.INSTANCE.getMallConfig();
        RequestFuture<GMRankingResult> recFuture = RequestFuture.newFuture();
        GMRankingRequest.Builder rankingRequestBuilder = new GMRankingRequest.Builder(GMRankingRequest.RankingType.CURRENT.toString(),
                categoryId, config.getMallId(), period.toString());
        // Fixed at 50; searchRankedItems later passes the ranking doc count on as its count, so up
        // to 50.
        rankingRequestBuilder.hits = 50;
        GMRankingRequest rankingRequest = rankingRequestBuilder.build(recFuture, recFuture);
        // The datacenter domain is resolved from the URL of the built request, so this must follow
        // build; the request returned by setDomain is the one queued.
        String datacenterDomain = App.get().getRAEDomainManager().resolveDatacenterDomain(Uri.parse(rankingRequest.getUrl()));
        RaeBaseRequest<GMRankingResult> domainRequest = rankingRequest.setDomain(datacenterDomain);
        App.get().getQueue().a(domainRequest);
        return recFuture;
    }

    /**
     * Requests one shop item through the composite API, using a single shop-item/get resource. The
     * resource carries the shop id, merchant id and base SKU, plus flags asking for inventory and
     * all campaign types. The builder receives the mall, merchant and shop ids as well.
     */
    static RequestFuture requestShopItem(GMMallConfig mallConfig, String shopId, String merchantId, String baseSku) {
        List<GMResource> resources = new ArrayList<>();
        GMResource shopProductResource = new GMResource();
        shopProductResource.path = "shop-item/get";
        shopProductResource.addParam("shopId", shopId)
                .addParam("merchantId", merchantId)
                .addParam("returnInventory", "true")
                .addParam("allCampaignTypes", "true");
        shopProductResource.addParam("baseSku", baseSku);
        resources.add(shopProductResource);

        // The composite builder takes an array, so the one-element list is converted; any further
        // resource added to the list would go in the same call.
        GMResource[] resourceArr = resources.toArray(new GMResource[resources.size()]);

        RequestFuture<GMCompositeGetResult> futureGMCompositeGetResult = RequestFuture.newFuture();
        GMCompositeGetRequest.Builder compositeRequestBuilder = new GMCompositeGetRequest.Builder(mallConfig.getMallId(),
                merchantId, shopId, resourceArr);
        String raeGeoDomain = App.get().getRAEDomainManager().getRAEGeoDomain();

        // A non-empty geo domain replaces the builder's base URI; otherwise the builder's default
        // is kept.
        if (!TextUtils.isEmpty(raeGeoDomain)) {
            compositeRequestBuilder.baseUri = Uri.parse(raeGeoDomain);
        }
        GMCompositeGetRequest compositeRequest = compositeRequestBuilder.build(futureGMCompositeGetResult, futureGMCompositeGetResult);
        // Derived from the URL just built, so it must run after build and before the request is
        // queued.
        compositeRequest.domain = App.get().getRAEDomainManager().resolveDatacenterDomain(Uri.parse(compositeRequest.getUrl()));

        App.get().getQueue().a(compositeRequest);
        return futureGMCompositeGetResult;
    }

    /**
     * Fetches one page of search results sorted by new arrivals, using settings built from the
     * session with the caller's sold-out flag.
     */
    static RequestFuture searchNewArrivals(boolean includeSoldout, int page, Context context) {
        UserSession session = App.get().getUserSession();
        SearchSettingsWrapper searchSettings = new SearchSettingsWrapper(session.getSearchSettings());
        searchSettings.setSortOption(SortType.NEW_ARRIVALS);
        searchSettings.setIncludeSoldoutFlag(includeSoldout);
        return GMSearchResultService.searchByPage(searchSettings, page, context, GMRuleComponent.Page.RAKUTEN_SEARCH, false);
    }

    /**
     * Joins ranking entries to searched products by the ShopIdComposite key of item id and shop
     * id. The result follows ranking order and drops entries with no matching product, and if two
     * products share a key, put keeps the later one. Example: ranking A, B, C with products found
     * for C and A yields pairs for A, then C.
     */
    static List<Pair<GMItemSearchDocs, GMRankingDoc>> pairRankingItems(ArrayList<GMRankingDoc> rankingItems,
                                                                      List<GMItemSearchDocs> searchProductList) {
        List<Pair<GMItemSearchDocs, GMRankingDoc>> finalResult = new ArrayList<>();
        HashMap<String, GMItemSearchDocs> refProductMap = new HashMap<>();
        for (GMItemSearchDocs product : searchProductList) {
            ShopIdComposite<GMItemSearchDocs> compositeKey = new ShopIdComposite<>(product.getItemId(),
                    product.getShopId(), product);
            refProductMap.put(compositeKey.getKey(), compositeKey.getProduct());
        }

        for (GMRankingDoc product : rankingItems) {
            ShopIdComposite<GMRankingDoc> compositeKey = new ShopIdComposite<>(product.getItem_id(),
                    product.getShop_id(), product);
            GMItemSearchDocs inflatedProduct = refProductMap.get(compositeKey.getKey());

            if (inflatedProduct != null) {
                finalResult.add(new Pair<>(inflatedProduct, product));
            }
        }
        return finalResult;
    }

    /**
     * Uses the same join as pairRankingItems for wishlist entries, except that every wishlist
     * entry is kept. An entry without a matching product gets a null first element, so the result
     * size always equals the wishlist size.
     */
    static List<Pair<GMItemSearchDocs, GMWishlistItem>> pairWishlistItems(List<GMWishlistItem> wishlistItems,
                                                                          List<GMItemSearchDocs> searchProductList) {
        List<Pair<GMItemSearchDocs, GMWishlistItem>> finalResult = new ArrayList<>();
        HashMap<String, GMItemSearchDocs> saved = new HashMap<>();
        for (GMItemSearchDocs product : searchProductList) {
            ShopIdComposite<GMItemSearchDocs> composite = new ShopIdComposite<>(product.getItemId(), product.getShopId(), product);
            saved.put(composite.getKey(), composite.getProduct());
        }

        for (GMWishlistItem product : wishlistItems) {
            ShopIdComposite<GMWishlistItem> composite = new ShopIdComposite<>(product.getItemId(), product.getShopId(), product);
            GMItemSearchDocs searchProduct = saved.get(composite.getKey());
            finalResult.add(new Pair<>(searchProduct, product));
        }
        return finalResult;
    }

    /**
     * Requests the browsing history for a hash in the current mall, building the request settings
     * directly instead of through a builder's build method.
     */
    static RequestFuture requestBrowseHistory(String browseHash) {
        RequestFuture future = RequestFuture.newFuture();
        GMHistoryBrowseGetRequest.Builder builder = new GMHistoryBrowseGetRequest.Builder(browseHash,
                MallConfigManager.INSTANCE.getMallConfig().getMallId());
        // GMHeaderUtils receives the history endpoint URL from the builder and an OAuth2
        // authorization value made from the builder's access token.
        BaseRequest.Settings settings = GMHeaderUtils.createSettings(1,
                builder.buildUrl("engine/api/GlobalShopping/BrowsingHistoryGet"), "OAuth2 " + builder.accessToken);
        // The mall id is sent as a post parameter as well as being passed to the builder.
        settings.setPostParam("mallId", builder.mallId);
        GMHistoryBrowseGetRequest request = new GMHistoryBrowseGetRequest(settings, future, future);
        App.get().getQueue().a(request);
        return future;
    }

    /**
     * Searches for full records of ranked items. It matches searchRecommendedItems except that no
     * sort option is set, so the session's sort is kept.
     */
    static RequestFuture searchRankedItems(List rankingDocs, boolean includeSoldout, Context context)
            throws ExecutionException, InterruptedException {
        UserSession session = App.get().getUserSession();
        SearchSettingsWrapper searchSettings = new SearchSettingsWrapper(session.getSearchSettings());
        searchSettings.setIncludeSoldoutFlag(includeSoldout);
        int itemCount = rankingDocs.size();
        SearchByIdQuery.Builder productListRequest = new SearchByIdQuery.Builder<>();
        productListRequest.rankingDocs = rankingDocs;
        return GMSearchResultService.searchByIds(searchSettings, GMRuleComponent.Page.RAKUTEN_SEARCH, null,
                Integer.valueOf(itemCount), productListRequest, null, context, false, false);
    }

    /**
     * Returns the searched products in recommendation order, keyed by ShopIdComposite as in
     * pairRankingItems. Recommendations with no product are dropped, and only products are
     * returned, not the recommendation docs.
     */
    static List<GMItemSearchDocs> matchRecommendedItems(List<GMRecommendationDoc> recommendItems,
                                                        List<GMItemSearchDocs> searchProductList) {
        List<GMItemSearchDocs> finalResult = new ArrayList<>();
        HashMap<String, GMItemSearchDocs> refProductMap = new HashMap<>();
        for (GMItemSearchDocs product : searchProductList) {
            ShopIdComposite<GMItemSearchDocs> compositeKey = new ShopIdComposite<>(product.getItemId(),
                    product.getShopId(), product);
            refProductMap.put(compositeKey.getKey(), compositeKey.getProduct());
        }

        for (GMRecommendationDoc product : recommendItems) {
            String productKey = product.getItemId() + product.getShopId();
            ShopIdComposite<GMRecommendationDoc> compositeKey = new ShopIdComposite<>(product.getItemId(),
                    product.getShopId(), product);
            GMItemSearchDocs inflatedProduct = refProductMap.get(compositeKey.getKey());
            if (inflatedProduct != null) {
                finalResult.add(inflatedProduct);
                refProductMap.remove(productKey);
            }
        }
        return finalResult;
    }

    /**
     * Looks up a shop by key in the current mall, using the same geo-domain and datacenter-domain
     * steps as requestShopItem.
     */
    static RequestFuture requestShop(String shopKey) {
        RequestFuture<GMShopFindResult> future = RequestFuture.newFuture();
        GMShopFindRequest.Builder findShopRequestBuilder = new GMShopFindRequest.Builder(shopKey,
                MallConfigManager.INSTANCE.getMallConfig().getMallId());
        RAEDomainManager raeDomainManager = App.get().getRAEDomainManager();
        MallConfigManager.INSTANCE.getMallConfig();
        String raeGeoDomain = raeDomainManager.getRAEGeoDomain();

        // The base URI is overridden only when the geo domain is non-empty.
        if (!TextUtils.isEmpty(raeGeoDomain)) {
            findShopRequestBuilder.baseUri = Uri.parse(raeGeoDomain);
        }

        GMShopFindRequest findShopRequest = findShopRequestBuilder.build(future, future);
        // Resolved from the built URL, so the base URI must be set before build for the override
        // to take effect.
        String datacenterDomain = App.get().getRAEDomainManager().resolveDatacenterDomain(Uri.parse(findShopRequest.getUrl()));
        RaeBaseRequest<GMShopFindResult> domainRequest = findShopRequest.setDomain(datacenterDomain);

        App.get().getQueue().a(domainRequest);
        return future;
    }

    /**
     * Requests up to 30 wishlist entries. The builder's start number is one more than the
     * caller's, so startNumber 0 is sent as 1 and 30 as 31.
     */
    static RequestFuture requestWishlist(String wishListId, int startNumber) {
        RequestFuture<GMWishlistGetResult> future = RequestFuture.newFuture();

        GMWishlistGetRequest.Builder wishListIdRequestBuilder = new GMWishlistGetRequest.Builder(wishListId,
                MallConfigManager.INSTANCE.getMallConfig().getMallId());
        wishListIdRequestBuilder.startNumber = startNumber + 1;
        wishListIdRequestBuilder.limit = 30;

        GMWishlistGetRequest request = wishListIdRequestBuilder.build(future, future);
        App.get().getQueue().a(request);
        return future;
    }

    /**
     * The public methods only construct request objects and make no network call themselves; each
     * object keeps this service as its enclosing instance.
     */
    @Override
    public final AsyncRequest<Pair<Boolean, List<GMItemSearchDocs>>> getBrowsingHistoryProducts(String browseHash, int page) {
        return new SearchInflateServiceImpl$1(this, browseHash);
    }

    @Override
    public final AsyncRequest<List<Pair<GMItemSearchDocs, GMWishlistItem>>> getWishlistProducts(final String wishListId, final int startNumber) {
        return new SearchInflateServiceImpl$2(this, wishListId, startNumber);
    }

    @Override
    public final AsyncRequest<GMShopFindResult> findShop(final String shopKey) {
        return new SearchInflateServiceImpl$3(this, shopKey);
    }

    /**
     * The returned request runs the shop lookup, then the composite item request, in sequence.
     */
    @Override
    public final AsyncRequest<GMCompositeGetResult> getShopComposite(final String shopKey, final GMMallConfig mallConfig, final String baseSku) {
        return new SearchInflateServiceImpl$4(this, shopKey, mallConfig, baseSku);
    }

    @Override
    public final AsyncRequest<List<GMItemSearchDocs>> getSearchItemsByPage(final int page, final Context context) {
        return new SearchInflateServiceImpl$5(this, page, context);
    }

    @Override
    public final AsyncRequest<List<GMItemSearchDocs>> getBrowsingHistoryItems(final String browseHash, final Context context) {
        return new SearchInflateServiceImpl$6(this, browseHash, context);
    }

    /**
     * Both ids must be non-empty for requestItemRecommendations to build a request.
     */
    @Override
    public final AsyncRequest<List<GMItemSearchDocs>> getRecommendedItems(final String shopId, final String itemId, final Context context) {
        return new SearchInflateServiceImpl$7(this, shopId, itemId, context);
    }

    @Override
    public final AsyncRequest<List<Pair<GMItemSearchDocs, GMRankingDoc>>> getRankingItems(final GMRankingRequest.RankingPeriod period, final String categoryId, final Context context) {
        return new SearchInflateServiceImpl$8(this, period, categoryId, context);
    }

    /**
     * Searches for products by id for history and wishlist entries. The number of ids is passed as
     * the count, so 12 entries ask for 12 results. The private-sale and sold-out flags come from
     * the caller.
     */
    public static RequestFuture<GMAggregatorBaseModel> searchItemsByIds(final List<? extends GMSearchInflatable> idItems,
                                                                        boolean includeSoldout, final boolean isPrivateSale, boolean isRefresh,
                                                                        GMRuleComponent.Page page) {
        int count = idItems.size();
        UserSession userSession = App.get().getUserSession();
        SearchSettingsWrapper searchSettings = new SearchSettingsWrapper(userSession.getSearchSettings());
        searchSettings.setPrivateSale(isPrivateSale);
        // These values are enum ordinals, so reordering the ShopStatusGSP constants changes what
        // is sent.
        searchSettings.setShopStatus(Arrays.asList(
                ShopStatusGSP.SUSPENDED_BY_MERCHANT.ordinal(),
                ShopStatusGSP.SUSPENDED_BY_RAKUTEN.ordinal(),
                ShopStatusGSP.STAGING.ordinal()));
        searchSettings.setIncludeSoldoutFlag(includeSoldout);
        SearchByIdQuery.Builder idSearchQueryBuilder = new SearchByIdQuery.Builder<>();
        idSearchQueryBuilder.inflatables = idItems;

        // Unlike searchRecommendedItems and searchRankedItems, this passes no context, a fixed "0"
        // argument, and true followed by the refresh flag as its last two arguments.
        return GMSearchResultService.searchByIds(searchSettings, page, "0", count,
                idSearchQueryBuilder, null, null, true, isRefresh);
    }
}
