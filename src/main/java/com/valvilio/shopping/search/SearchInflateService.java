/*
 * Builds search v2 queries from product lists or ad shop items, runs them, and lines the returned
 * docs up with the caller's items. Docs are matched by the key a SearchComposite builds from item
 * id and shop id. indexDocsByKey indexes them once, and each item is then looked up in that index.
 * searchDocsWithFilters goes through buildSearchQuery and then searchDocs, which blocks on
 * SearchService and passes the docs to applyCampaignPoints. Shop info lookups also block, on a
 * Volley RequestFuture with an anonymous token header, so these calls must run off the main
 * thread.
 */
package com.valvilio.shopping.search;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.RequestFuture;
import com.valvilio.rakutenapi.model.searchad.SearchAdResponse;
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2QueryParams;
import com.valvilio.shopping.App;
import com.valvilio.shopping.authenticate.anonymous.AnonymousTokenManager;
import com.valvilio.shopping.campaigns.CampaignService;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.model.ShopStatusGSP;
import com.valvilio.shopping.common.productlisting.CompositeProduct;
import com.valvilio.shopping.deeplinking.FindInfoService;
import com.valvilio.shopping.search.filter.SearchExpression;
import com.valvilio.shopping.search.filter.SearchSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;

import jp.co.valvilio.api.globalmall.io.GMShopFindRequest;
import jp.co.valvilio.api.globalmall.model.BaseItemInfo;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.search.SearchAggregator;
import jp.co.valvilio.api.globalmall.model.search.SearchInflatable;
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs;

public class SearchInflateService extends BaseAsyncService implements FindInfoService {
    /**
     * Computed once at class load and used as the point campaign end date set by
     * applyCampaignPoints.
     */
    public static final Date farFuture = GMUtils.getALongTimeFromNow();

    /**
     * Keeps the order of searchKeys. When includeUnmatchedProducts is true, a key with no doc
     * still yields a CompositeProduct whose doc is null, and repeated keys each yield an entry
     * that shares one doc.
     */
    public static List<CompositeProduct> combineProducts(
            @NonNull List<SearchComposite> searchKeys,
            @NonNull List<TWSearchDocs> gspDocs,
            boolean includeUnmatchedProducts) {
        List<CompositeProduct> combinedList = new ArrayList<>();
        // One map lookup per key instead of scanning gspDocs for each key.
        HashMap<String, TWSearchDocs> docsIndexMap = indexDocsByKey(gspDocs);

        for (SearchComposite key : searchKeys) {
            TWSearchDocs doc = docsIndexMap.get(key.getKey());

            // Products without a matching doc are skipped unless unmatched ones are included
            if (!includeUnmatchedProducts && doc == null) {
                continue;
            }

            combinedList.add(new CompositeProduct(doc, key.getProduct()));
        }
        return combinedList;
    }


    /**
     * Returns the builder unbuilt, holding only the given items.
     */
    public static <T extends SearchInflatable> SearchExpression.Builder<T> buildExpressionBuilder(
            List<T> products) {
        SearchExpression.Builder<T> sb = new SearchExpression.Builder<>();
        sb.withItems(products);
        return sb;
    }

    /**
     * Requests, from offset 0, exactly as many results as there are ad items; the two false flags
     * sit where buildSearchQuery passes searchImage and searchTitle.
     */
    public static GspSearchV2QueryParams buildShopSearchQuery(
            SearchSettings settings, List<SearchAdResponse.ShopItem> shopItems) {

        List<BaseItemInfo> itemInfoList = new ArrayList<>();
        List<String> itemIdList = new ArrayList<>();

        // Each ad item is added to both lists at the same index, so the item info list and the id
        // list stay aligned.
        shopItems.forEach(shopItem -> addShopItem(itemInfoList, itemIdList, shopItem));

        SearchExpression.Builder expressionBuilder = new SearchExpression.Builder().withItems(itemInfoList);


        return SearchService.buildQueryParams(
                settings,
                GMRuleComponent.Page.RAKUTEN_SEARCH,
                0,
                shopItems.size(),
                expressionBuilder,
                itemIdList,
                false,
                false);
    }

    @Deprecated
    public static GspSearchV2QueryParams buildSearchQuery(List<? extends SearchInflatable> products,
                                                          boolean showSoldOut,
                                                          boolean searchPrivateSales,
                                                          boolean searchTitle,
                                                          GMRuleComponent.Page gmPage,
                                                          boolean searchImage) {
        int size = products.size();

        SearchSettings settings = new SearchSettings();
        settings.setPrivateSale(searchPrivateSales);
        // Ordinals follow the declaration order of ShopStatusGSP, so reordering that enum changes
        // the statuses sent.
        settings.setShopStatus(new HashSet<>(Arrays.asList(ShopStatusGSP.SUSPENDED_BY_MERCHANT.ordinal(),
                ShopStatusGSP.SUSPENDED_BY_RAKUTEN.ordinal(),
                ShopStatusGSP.STAGING.ordinal())));
        settings.setIncludeSoldOutFlag(showSoldOut);

        // Page 0 with a size of products.size(), so 20 products ask for 20 results; no item id
        // list is passed.
        return SearchService.buildQueryParams(settings, gmPage, 0, size, buildExpressionBuilder(products),
                Collections.emptyList(), searchImage, searchTitle);
    }

    /**
     * Indexes SearchDocs by the SearchComposite key built from shopId and itemId
     */
    @NonNull
    public static HashMap<String, TWSearchDocs> indexDocsByKey(@NonNull List<TWSearchDocs> gspDocs) {
        HashMap<String, TWSearchDocs> docsByItemIds = new HashMap<>();

        for (TWSearchDocs doc : gspDocs) {
            SearchComposite searchKey = new SearchComposite(doc.getItemId(), doc.getShopId(), doc);
            // The composite hands back the doc it was built with, hence the cast; a later doc with
            // the same key replaces an earlier one.
            docsByItemIds.put(searchKey.getKey(), (TWSearchDocs) searchKey.getProduct());
        }

        return docsByItemIds;
    }

    public static void addShopItem(
            List<BaseItemInfo> itemInfoList,
            List<String> itemIdList,
            SearchAdResponse.ShopItem shopItem) {

        // Only the shop id and the item id are filled in; the other fields stay null.
        itemInfoList.add(new BaseItemInfo(
                null,
                shopItem.getShopId(),
                null,
                null,
                shopItem.getItemId()));
        itemIdList.add(shopItem.getItemId());
    }

    public static GMShopFindResult fetchShopFindResult(String shopId, String authHeader)
            throws ExecutionException, InterruptedException {

        // The future serves as both the success and the error listener, so a failed request
        // surfaces as an ExecutionException from get.
        RequestFuture<GMShopFindResult> future = RequestFuture.newFuture();
        new GMShopFindRequest.Builder(shopId, MallConfigManager.INSTANCE.getMallConfig().getMallId())
                .build(future, future)
                .withAuthHeader(authHeader)
                .enqueue(App.get().getQueue());
        // Blocks until Volley responds; because Volley delivers responses on the main thread,
        // calling this there would never return.
        return future.get();
    }

    @Override
    public AsyncRequest<GMShopFindResult> findShopInfo(String shopId, String memberId) {
        // The lookup runs only when the request executes, and a failure yields null through
        // fetchShopFind.
        return new BaseAsyncRequest<GMShopFindResult>() {
            @Override
            public GMShopFindResult execute() {
                return fetchShopFind(shopId);
            }
        };
    }

    public List<TWSearchDocs> applyCampaignPoints(List<TWSearchDocs> docs) throws Exception {
        CampaignService campaignService = new CampaignService();
        List<GMBridgeCampaign> campaigns = campaignService.getCampaigns(docs);
        long pointAmount = campaignService.getCampaignPointRate(campaigns);
        // apply campaign point
        Date now = new Date();
        // The rate is added, not set, and docs are changed in place: a doc at 1 with a campaign
        // amount of 4 ends at 5. With an amount of 0, the docs are left as they are until
        // applyCampaigns.
        if (pointAmount != 0) {
            for (TWSearchDocs doc : docs) {
                doc.setItemPointRate(doc.getItemPointRate() + pointAmount);
                doc.setPointCampaignStart(now);
                doc.setPointCampaignEnd(farFuture);
            }
        }
        return campaignService.applyCampaigns(docs, campaigns);
    }

    public List<TWSearchDocs> searchDocs(GspSearchV2QueryParams queryParams) throws Exception {
        // Blocks until the search completes; a failure is thrown to the caller.
        SearchAggregator sa = SearchService.search(queryParams).get();
        List<TWSearchDocs> docs = sa.getSearchResult().getResponse().getDocs();
        return applyCampaignPoints(docs);
    }

    /**
     * Builds a search query for the given products and searches with it
     */
    public List<TWSearchDocs> searchDocsWithFilters(List<? extends SearchInflatable> products,
                                                    boolean showSoldOut,
                                                    boolean searchPrivateSales,
                                                    boolean searchTitle,
                                                    GMRuleComponent.Page gmPage,
                                                    boolean searchImage) throws Exception {

        GspSearchV2QueryParams gmQueryParams = buildSearchQuery(products, showSoldOut,
                searchPrivateSales, searchTitle, gmPage, searchImage);

        return searchDocs(gmQueryParams);
    }

    public GMShopFindResult fetchShopFind(String shopId) {
        try {
            // Any failure, from token handling or from the request, comes back as null, so callers
            // must check for null.
            return AnonymousTokenManager.INSTANCE.execCallbackRequest(
                    authHeader -> fetchShopFindResult(shopId, authHeader));
        } catch (Exception exception) {
            return null;
        }
    }

    public List<TWSearchDocs> matchDocsToItems(List<BaseItemInfo> itemInfosResponse, List<TWSearchDocs> docsResponse) {
        // The result follows the order of itemInfosResponse, and items with no doc are skipped.
        List<TWSearchDocs> orderedDocs = new ArrayList<>();
        HashMap<String, TWSearchDocs> docsIndexMap = indexDocsByKey(docsResponse);

        for (BaseItemInfo itemInfo : itemInfosResponse) {
            SearchComposite key = new SearchComposite(itemInfo.getItemId(), itemInfo.getShopId(), itemInfo);
            TWSearchDocs doc = docsIndexMap.get(key.getKey());

            if (doc == null) {
                continue;
            }

            orderedDocs.add(doc);
            // Removing the match means each doc is returned at most once: items A, B, A with docs
            // for A and B give docA, docB.
            docsIndexMap.remove(key.getKey());
        }
        return orderedDocs;
    }
}
