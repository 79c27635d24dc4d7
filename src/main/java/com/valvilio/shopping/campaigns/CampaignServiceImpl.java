/*
 * Fetches point campaigns from the mall campaign API and adds their discounts to the point rate of
 * search, wishlist and ranking items. Each network helper builds a request with a builder, copies
 * it onto a datacenter domain resolved from the request's own URL, adds that copy to the app's
 * request queue and returns or waits on a Volley RequestFuture that is both the success and the
 * error listener. The async methods wrap these helpers in BaseAsyncRequest subclasses whose
 * runRequest blocks on the future. searchItemsWithCampaigns chains an aggregated search, a
 * campaign lookup for the result docs, the mall-wide and shop point boosts, and an optional second
 * aggregator call for shop items.
 */
package com.valvilio.shopping.campaigns;

import android.content.Context;
import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.android.volley.toolbox.RequestFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.apidomain.RAEDomainManager;
import com.valvilio.shopping.search.model.SearchResult.GMSearchResultService;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import jp.co.valvilio.api.globalmall.Config;
import jp.co.valvilio.api.globalmall.io.GMCampaignFindRequest;
import jp.co.valvilio.api.globalmall.io.GMCampaignGetRequest;
import jp.co.valvilio.api.globalmall.io.GMCampaignListRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.io.aggregator.GMProductDetailRequest;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMCampaignRule;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMRankingDoc;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.GMShopItem;
import jp.co.valvilio.api.globalmall.model.GMWishlistItem;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorBaseModel;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorProductInfoModel;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorRequestItem;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorSearchModel;

public class CampaignServiceImpl extends BaseAsyncService implements
        CampaignService<GMItemSearchDocs> {

    /**
     * Shared end date stamped as pointCampaignEnd on every boosted item; it is computed once when
     * the class loads, so all items boosted during a process lifetime get the same end value.
     */
    static final Date farFutureDate = GMUtils.getALongTimeFromNow();

    /**
     * {@inheritDoc}
     */
    @Override
    public final AsyncRequest<GMBridgeCampaign> getCampaign(final String campaignId, final String shopId) {
        // Nothing is sent until runRequest executes; it then blocks on the future from
        // fetchCampaign, which takes shopId before campaignId.
        return new BaseAsyncRequest<GMBridgeCampaign>() {
            @Override
            protected final GMBridgeCampaign runRequest() throws Exception {
                return CampaignServiceImpl.fetchCampaign(shopId, campaignId).get();
            }
        };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final AsyncRequest<Pair<GMItemSearchResult, List<GMShopItem>>> searchItemsWithCampaigns(
            final Context context, final SearchSettingsWrapper search, final String shopId,
            final String shopExternalId, final ArrayList<String> itemUrls, final boolean fetchShopItems) {

        return new BaseAsyncRequest<Pair<GMItemSearchResult, List<GMShopItem>>>() {
            @Override
            protected final Pair<GMItemSearchResult, List<GMShopItem>> runRequest() throws Exception {
                // These setters change the caller's own settings object, so after this call it
                // keeps this shop id and the private-sale flag.
                search.setShopId(shopId);
                search.setPrivateSale(true);
                // Blocks until the aggregated shop search completes; the cast requires the
                // aggregator to have returned a search model, otherwise a ClassCastException ends
                // the request.
                GMAggregatorSearchModel aggregatorSearchModel =
                        (GMAggregatorSearchModel) GMSearchResultService.fetchAggregatedResults(search,
                                GMRuleComponent.Page.SHOP_SEARCH, null, null, null, itemUrls,
                                context, com.valvilio.shopping.Config.defaultSearchOption, true).get();
                List<GMItemSearchDocs> docs =
                        aggregatorSearchModel.getItemSearchResult().getResponse().getDocs();

                // Returns null when docs is null or empty; getDiscountValue then yields 0 and
                // applyShopCampaigns hands docs back untouched.
                List<GMBridgeCampaign> shopCampaigns = CampaignServiceImpl.fetchCampaigns(docs);

                // Sum of the MALL_POINT campaigns that name no shops; for example discounts "2"
                // and "3" give 5, so a doc with point rate 1 becomes 6.
                long discountValue = getDiscountValue(shopCampaigns);

                List<GMItemSearchDocs> campaignApplied;

                Date now = new Date();
                // With a zero sum the docs keep their existing campaign dates; null entries in
                // docs are skipped.
                if (discountValue != 0) {
                    for (GMItemSearchDocs doc : docs) {
                        if (doc != null) {
                            doc.setItemPointRate(doc.getItemPointRate() + discountValue);
                            doc.setPointCampaignStart(now);
                            doc.setPointCampaignEnd(farFutureDate);
                        }
                    }
                }
                // Shop-limited campaigns are added on top of the mall-wide boost, so the doc above
                // in a shop with a campaign of 4 ends at 1 + 5 + 4 = 10.
                campaignApplied = CampaignServiceImpl.applyShopCampaigns(docs, shopCampaigns);
                GMItemSearchResult itemSearchResult = aggregatorSearchModel.getItemSearchResult();
                if (itemSearchResult != null) {
                    itemSearchResult.setResponse(itemSearchResult.getResponse());
                    // applyShopCampaigns returns the same list it was given, so this stores the
                    // boosted docs back into the response; the cast requires that list to be an
                    // ArrayList.
                    itemSearchResult.getResponse().setDocs((ArrayList<GMItemSearchDocs>) campaignApplied);
                }

                Pair<GMItemSearchResult, List<GMShopItem>> result;

                // When shop items are not requested the second element of the returned pair is
                // null.
                if (fetchShopItems) {
                    // Do a separate aggregator request to get the shopItems
                    RequestFuture<GMAggregatorBaseModel> shopItemFuture = RequestFuture.newFuture();

                    // A single parent request looks up the shop; every item request is attached to
                    // it as a subrequest.
                    ArrayList<GMAggregatorRequestItem> requestList =
                            new ArrayList<GMAggregatorRequestItem>();
                    GMAggregatorRequestItem gmAggregatorRequestItem =
                            new GMAggregatorRequestItem();
                    GMProductDetailRequest.Builder shopItemBuilder =
                            new GMProductDetailRequest.Builder();

                    RAEDomainManager raeDomainManager = App.get().getRAEDomainManager();
                    MallConfigManager.INSTANCE.getMallConfig();
                    String raeGeoDomain = raeDomainManager.getRAEGeoDomain();
                    // The geo domain replaces the builder's default only when it is non-empty.
                    if (!TextUtils.isEmpty(raeGeoDomain)) {
                        shopItemBuilder.domain = Uri.parse(raeGeoDomain);
                    }

                    // The parent call finds the shop by the current mall id and the shop's
                    // external id.
                    gmAggregatorRequestItem.setUrl(Config.shopFindUrl);
                    gmAggregatorRequestItem.setMethod("GET");
                    HashMap<String, JsonElement> baseQueryMap =
                            new HashMap<String, JsonElement>();
                    baseQueryMap.put("mallId", new JsonPrimitive(MallConfigManager.INSTANCE
                            .getMallConfig().getMallId()));
                    baseQueryMap.put("shopUrl", new JsonPrimitive(shopExternalId));
                    gmAggregatorRequestItem.setQueryParams(baseQueryMap);
                    gmAggregatorRequestItem.setIncludeOriginalResponse(true);
                    // Maps names to JSON paths in the parent call's response; the subrequests
                    // below use the placeholders ${shopId} and ${merchantId}, which correspond to
                    // these names.
                    HashMap<String, JsonElement> namespaceMap =
                            new HashMap<String, JsonElement>();
                    namespaceMap.put("shopId", new JsonPrimitive("$.shop.shopId"));
                    namespaceMap.put("merchantId",
                            new JsonPrimitive("$.merchant.merchantId"));
                    gmAggregatorRequestItem.setNamespace(namespaceMap);


                    List<GMAggregatorRequestItem> subRequestList =
                            new ArrayList<GMAggregatorRequestItem>();

                    // One GET subrequest per item URL, each asking for all campaign types and
                    // inventory; itemUrls must be non-null here, and an empty list yields a parent
                    // call with no subrequests.
                    for (String externalId : itemUrls) {
                        GMAggregatorRequestItem gmItem =
                                new GMAggregatorRequestItem();
                        gmItem.setUrl(Config.shopItemGetUrl);
                        gmItem.setMethod("GET");
                        HashMap<String, JsonElement> queryParams =
                                new HashMap<String, JsonElement>();
                        queryParams.put("allCampaignTypes", new JsonPrimitive("true"));
                        queryParams.put("returnInventory", new JsonPrimitive("true"));
                        gmItem.setIncludeOriginalResponse(true);
                        queryParams
                                .put("itemId",
                                        new JsonPrimitive(externalId));
                        queryParams.put("shopId",
                                new JsonPrimitive("${shopId}"));
                        queryParams.put("merchantId",
                                new JsonPrimitive("${merchantId}"));
                        gmItem.setQueryParams(queryParams);
                        subRequestList.add(gmItem);
                    }

                    ArrayList<GMAggregatorRequestItem> reqlist =
                            new ArrayList<GMAggregatorRequestItem>();
                    reqlist.addAll(subRequestList);
                    gmAggregatorRequestItem.setSubrequests(reqlist);
                    requestList.add(gmAggregatorRequestItem);
                    shopItemBuilder.setRequests(requestList);
                    RaeBaseRequest shopItemRequest = shopItemBuilder.build(shopItemFuture, shopItemFuture);

                    String detailRequestUrl = shopItemRequest.getUrl();
                    App.get().getRAEDomainManager();
                    // As in the other helpers, the host is resolved from the built URL and only
                    // the rewritten copy is queued; the original request is never sent.
                    RaeBaseRequest domainShopItemRequest = shopItemRequest.withDomain(
                            RAEDomainManager.resolveDatacenterHost(Uri.parse(detailRequestUrl)));
                    App.get().getQueue().add(domainShopItemRequest);
                    // Blocks until the aggregator answers; the cast requires a product info model.
                    GMAggregatorProductInfoModel productInfoModel =
                            (GMAggregatorProductInfoModel) shopItemFuture.get();
                    List<GMShopItem> shopItems = productInfoModel.getShopItems();
                    result = new Pair<GMItemSearchResult, List<GMShopItem>>(itemSearchResult, shopItems);
                } else {
                    // itemSearchResult may be null here if the aggregated search returned none.
                    result = new Pair<GMItemSearchResult, List<GMShopItem>>(itemSearchResult, null);
                }
                return result;
            }
        };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final AsyncRequest<List<GMBridgeCampaign>> getCampaigns(final String merchantId, final String languageCode) {
        return new BaseAsyncRequest<List<GMBridgeCampaign>>() {
            @Override
            protected final List<GMBridgeCampaign> runRequest() throws Exception {
                // Blocks on the find request; filterCampaigns then drops private campaigns and
                // campaigns without item ids, returning an empty list rather than null.
                List<GMBridgeCampaign> campaigns = CampaignServiceImpl.findCampaigns(merchantId, languageCode).get();
                return filterCampaigns(campaigns);
            }
        };
    }

    /**
     * Loop through the items and apply any active shop campaigns
     *
     * @param search the items returned by a search request
     * @return the items with campaign points applied
     */
    public static final List<GMItemSearchDocs> applyShopCampaigns(
            List<GMItemSearchDocs> search, List<GMBridgeCampaign> campaigns) {

        // If either list is null or empty nothing is changed; the same list instance is returned,
        // with matching items changed in place.
        if (campaigns != null && !campaigns.isEmpty() && search != null && !search.isEmpty()) {
            for (GMBridgeCampaign camp : campaigns) {
                // The current time is read per campaign and used both for the isActive check and
                // as the campaign start stamped on items.
                Date now = new Date();
                // Only active campaigns tied to at least one shop are applied; mall-wide campaigns
                // without shops are handled by getDiscountValue instead.
                if (camp.isActive(now) && camp.getShopIds() != null && !camp
                        .getShopIds().isEmpty()) {
                    Set<String> campaignShopIds =
                            new HashSet<String>(camp.getShopIds());
                    // The discount value must be a decimal integer string; a parse failure throws
                    // NumberFormatException out of this method.
                    long discount =
                            Long.parseLong(camp.getDiscount().getValue());
                    for (GMItemSearchDocs doc : search) {
                        // An item whose shop is in several applied campaigns receives every
                        // discount; two campaigns of 2 and 3 raise a rate of 1 to 6.
                        if (campaignShopIds.contains(doc.getShopId())) {
                            doc.setItemPointRate(doc.getItemPointRate() + discount);
                            doc.setPointCampaignStart(now);
                            doc.setPointCampaignEnd(farFutureDate);
                        }
                    }
                }
            }
        }
        return search;
    }

    /**
     * Loop through the users saved items and apply any known shop campaigns
     *
     * @param wishlistItems the items in the users wishlist
     * @return the items with campaign points applied
     */
    public final static List<Pair<GMItemSearchDocs, GMWishlistItem>> applyWishlistCampaigns(
                List<Pair<GMItemSearchDocs, GMWishlistItem>> wishlistItems,
                List<GMBridgeCampaign> campaigns) {

        // Unlike applyShopCampaigns there is no isActive check here, so every campaign with shop
        // ids is applied, and one timestamp serves all campaigns.
        if (campaigns != null && !campaigns.isEmpty()
                && wishlistItems != null && !wishlistItems.isEmpty()) {
            Date now = new Date();
            for (GMBridgeCampaign camp : campaigns) {
                if (camp.getShopIds() != null && !camp.getShopIds().isEmpty()) {
                    Set<String> campaignShopIds = new HashSet<String>(camp.getShopIds());
                    long discount = Long.parseLong(camp.getDiscount().getValue());
                    for (Pair<GMItemSearchDocs, GMWishlistItem> itemToUpdate : wishlistItems) {
                        // Pairs whose search doc is null are skipped; the wishlist item in the
                        // second slot is never changed.
                        if (itemToUpdate.first != null
                                && campaignShopIds.contains(itemToUpdate.first.getShopId())) {
                            itemToUpdate.first.setItemPointRate(itemToUpdate.first.getItemPointRate() + discount);
                            itemToUpdate.first.setPointCampaignStart(now);
                            itemToUpdate.first.setPointCampaignEnd(farFutureDate);
                        }
                    }
                }
            }
        }
        return wishlistItems;
    }

    /**
     * Same as {@link CampaignServiceImpl#applyWishlistCampaigns(List, List)} for ranking items
     */
    public final static List<Pair<GMItemSearchDocs, GMRankingDoc>> applyRankingCampaigns(
                List<Pair<GMItemSearchDocs, GMRankingDoc>> items,
                List<GMBridgeCampaign> campaigns) {

        // Applies campaigns exactly as applyWishlistCampaigns does, changing only the search doc
        // in each pair and skipping pairs with a null doc.
        if (campaigns != null && !campaigns.isEmpty()
                && items != null && !items.isEmpty()) {
            Date now = new Date();
            for (GMBridgeCampaign camp : campaigns) {
                if (camp.getShopIds() != null && !camp.getShopIds().isEmpty()) {
                    Set<String> campaignShopIds = new HashSet<String>(camp.getShopIds());
                    long discount = Long.parseLong(camp.getDiscount().getValue());
                    for (Pair<GMItemSearchDocs, GMRankingDoc> itemToUpdate : items) {
                        if (itemToUpdate.first != null
                                && campaignShopIds.contains(itemToUpdate.first.getShopId())) {
                            itemToUpdate.first.setItemPointRate(itemToUpdate.first.getItemPointRate() + discount);
                            itemToUpdate.first.setPointCampaignStart(now);
                            itemToUpdate.first.setPointCampaignEnd(farFutureDate);
                        }
                    }
                }
            }
        }
        return items;

    }

    /**
     * Queues a find request for the merchant's campaigns active now in the given language,
     * including shop ids, item ids and rules, and returns the future without waiting; the caller
     * must call get to obtain the list.
     */
    public static RequestFuture<List<GMBridgeCampaign>> findCampaigns(String merchantId, String languageCode) {
        final RequestFuture<List<GMBridgeCampaign>> future = RequestFuture.newFuture();

        GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();
        RaeBaseRequest<List<GMBridgeCampaign>> request;

        GMCampaignFindRequest.Builder builder = new GMCampaignFindRequest.Builder();
        builder.mallId = mallConfig.getMallId();
        builder.merchantId = merchantId;
        builder.languageCode = languageCode;
        builder.activeTime = new Date();
        builder.returnShopIds = true;
        builder.returnItemIds = true;
        builder.returnRules = true;
        builder.activeOnly = true;
        request = builder.build(future, future);

        App.get().getRAEDomainManager();
        // The domain is resolved from the built request's URL and applied to a copy, and only that
        // copy is queued.
        String raeDomain = RAEDomainManager.resolveDatacenterDomain(Uri.parse(request.getUrl()));
        RaeBaseRequest<List<GMBridgeCampaign>> domainRequest = request.withDomain(raeDomain);
        App.get().getQueue().add(domainRequest);

        return future;
    }

    /**
     * Blocking lookup of the campaigns that may affect the given docs; returns null when docs is
     * null or empty and sends nothing in that case.
     */
    public static List<GMBridgeCampaign> fetchCampaigns(List<GMItemSearchDocs> docs)
            throws ExecutionException, InterruptedException {

        List<GMBridgeCampaign> results = null;
        if (docs != null && docs.size() > 0) {
            RequestFuture<List<GMBridgeCampaign>> future = RequestFuture.newFuture();
            GMMallConfig config = MallConfigManager.INSTANCE.getMallConfig();
            RaeBaseRequest<List<GMBridgeCampaign>> request;
            // With campaign lists enabled for the mall, the list endpoint is queried by the docs'
            // item ids for MALL_POINT and SHOP_ITEM campaigns, with the active time as a formatted
            // string; otherwise the find endpoint returns only active MALL_POINT campaigns for the
            // mall.
            if (GMUtils.isCampaignListEnabled(config)) {
                List<String> itemIds = GMUtils.getItemIds(docs);
                GMCampaignListRequest.Builder builder =
                        new GMCampaignListRequest.Builder();
                builder.mallId = config.getMallId();
                builder.activeTime = Config.dateTimeMillisFormat.format(new Date());
                builder.itemIds = itemIds;
                builder.campaignTypes = Arrays.asList(
                        GMBridgeCampaign.Type.MALL_POINT.name(), GMBridgeCampaign.Type.SHOP_ITEM.name());
                request = builder.build(future, future);
            } else {
                GMCampaignFindRequest.Builder builder = new GMCampaignFindRequest.Builder();
                builder.mallId = config.getMallId();
                builder.activeTime = new Date();
                builder.returnShopIds = true;
                builder.campaignType = GMBridgeCampaign.Type.MALL_POINT;
                builder.returnItemIds = true;
                builder.returnRules = true;
                builder.activeOnly = true;
                request = builder.build(future, future);
            }
            App.get().getRAEDomainManager();
            String raeDomain = RAEDomainManager.resolveDatacenterDomain(Uri.parse(request.getUrl()));
            RaeBaseRequest<List<GMBridgeCampaign>> domainRequest = request.withDomain(raeDomain);
            App.get().getQueue().add(domainRequest);
            // Waits for the response; a request error surfaces as ExecutionException and
            // interruption as InterruptedException, both thrown to the caller.
            results = future.get();
        }
        return results;

    }

    /**
     * Queues a get request for one campaign of the given shop and returns the future without
     * waiting.
     */
    public static RequestFuture<GMBridgeCampaign> fetchCampaign(final String shopId, final String campaignId) {
        RequestFuture<GMBridgeCampaign> future = RequestFuture.newFuture();

        GMCampaignGetRequest.Builder b = new GMCampaignGetRequest.Builder();
        b.shopId = shopId;
        b.campaignId = campaignId;

        GMCampaignGetRequest request;
        request = b.build(future, future);

        App.get().getRAEDomainManager();
        String raeDomain = RAEDomainManager.resolveDatacenterDomain(Uri.parse(request.getUrl()));
        RaeBaseRequest<GMBridgeCampaign> domainRequest = request.withDomain(raeDomain);
        App.get().getQueue().add(domainRequest);
        return future;

    }

    /**
     * Sum up the discount values of the mall point campaigns that are not limited to shops
     */
    public final static long getDiscountValue(List<GMBridgeCampaign> campaigns) {
        // The total starts at 0, so null or empty input, or a list with no mall-wide MALL_POINT
        // campaign, yields 0.
        long discountValue = 0;
        if (campaigns != null && !campaigns.isEmpty()) {
            for (GMBridgeCampaign camp : campaigns) {
                if (GMBridgeCampaign.Type.MALL_POINT == camp.getCampaignType()) {
                    if (camp.getShopIds() == null || camp.getShopIds().isEmpty()) {
                        String discount = camp.getDiscount().getValue();
                        // Empty discount strings are skipped; the value is parsed as int, so a
                        // discount beyond the int range throws NumberFormatException, although the
                        // sum itself is a long.
                        if (!TextUtils.isEmpty(discount)) {
                            discountValue += Integer.parseInt(discount);
                        }
                    }
                }
            }
        }
        return discountValue;
    }

    /**
     * Always returns a new list and never null; null or empty input gives an empty list, and the
     * order of kept campaigns is preserved.
     */
    public static List<GMBridgeCampaign> filterCampaigns(List<GMBridgeCampaign> campaigns) {

        List<GMBridgeCampaign> filteredCampaigns = new ArrayList<GMBridgeCampaign>();
        if (campaigns != null && campaigns.size() > 0) {
            for (GMBridgeCampaign currentCampaign : campaigns) {

                // filter out private campaigns
                if (currentCampaign.getParameters() != null
                        && currentCampaign.getParameters().isPrivate) {
                    continue;
                }

                // filter out campaigns with no itemIds
                if (getCampaignItemIds(currentCampaign) == null
                        || getCampaignItemIds(currentCampaign).size() <= 0) {
                    continue;
                }

                filteredCampaigns.add(currentCampaign);
            }
        }

        return filteredCampaigns;
    }


    /**
     * Return the item ids of the campaign for both types of campaign implementations
     * @param campaign the campaign
     * @return a list of ids of the items in the campaign
     */
    public static List<String> getCampaignItemIds(GMBridgeCampaign campaign) {
        // For SHOP_BUNDLE campaigns the ids come from the first rule, so such campaigns need at
        // least one rule and that rule must be a GMCampaignRule; every other type uses the
        // campaign's own item ids.
        return campaign.getCampaignType() == GMBridgeCampaign.Type.SHOP_BUNDLE
                ? ((GMCampaignRule) campaign.getCampaignRules().get(0)).getItemIds()
                : campaign.getItemIds();
    }
}
