/*
 * Builds and queues the network requests behind a shop's detail pages and turns their responses
 * into page models. requestShopTop and requestShopInfo each send one aggregator call whose outer
 * shop lookup by URL yields shopId and merchantId for dependent subrequests; ShopTopRequest and
 * ShopInfoRequest block on those futures and then call buildShopTopModel or buildShopInfoModel.
 * fetchFeaturedItems searches the featured product ids, then folds mall point discounts and shop
 * campaigns into the items; it is used by buildShopTopModel and by fetchShopItems, which reads
 * featured products from a direct page design request.
 */
package com.valvilio.shopping.shop;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.valvilio.shopping.App;
import com.valvilio.shopping.browsinghistory.SearchInflateServiceImpl;
import com.valvilio.shopping.campaigns.CampaignServiceImpl;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.apidomain.RAEDomainManager;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import jp.co.valvilio.api.globalmall.Config;
import jp.co.valvilio.api.globalmall.io.GMPageDesignRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.io.aggregator.GMShopInfoDetailRequest;
import jp.co.valvilio.api.globalmall.io.aggregator.GMShopTopDetailRequest;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMBrowseData;
import jp.co.valvilio.api.globalmall.model.GMFeaturedProduct;
import jp.co.valvilio.api.globalmall.model.GMFeaturedProductId;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMPageDesignResult;
import jp.co.valvilio.api.globalmall.model.GMReturnPolicy;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.GMShopLogoImage;
import jp.co.valvilio.api.globalmall.model.GMShopOverview;
import jp.co.valvilio.api.globalmall.model.GMShopSummary;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorBaseModel;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorRequestItem;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorSearchModel;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorShopInfoModel;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorShopTopModel;
import jp.co.valvilio.api.globalmall.model.search.Atom;
import jp.co.valvilio.api.globalmall.model.search.ExpressionSet;
import jp.co.valvilio.api.globalmall.model.search.SearchFilter;
import jp.co.valvilio.api.globalmall.model.search.Value;

public class TWShopService extends BaseAsyncService implements ShopDetailsService {

    /**
     * Shared end date for the point campaign windows set on item docs. It is computed once when
     * the class loads, so every adjusted doc gets the same end.
     */
    final static Date farFutureDate = GMUtils.getALongTimeFromNow();

    /**
     * Wraps the page design lookup and the featured item fetch in an async request. The result is
     * null when the design has no featured products or when they are disabled.
     */
    @Override
    public AsyncRequest<List<GMItemSearchDocs>> fetchShopItems(final String shopId,
                                                                final String merchantId) {
        return new BaseAsyncRequest() {
            @Override
            protected Object doRequest() throws Exception {
                // get() blocks until the page design response or its error arrives; an error
                // surfaces as an ExecutionException.
                GMPageDesignResult pageDesignResult = (GMPageDesignResult) requestPageDesign(shopId, merchantId).get();
                GMFeaturedProduct featuredProduct = pageDesignResult.getFeaturedProducts();
                List<GMItemSearchDocs> items = null;
                if (featuredProduct != null && featuredProduct.enabled) {
                    items = fetchFeaturedItems(featuredProduct, merchantId, shopId,
                            GMRuleComponent.Page.SHOP_SEARCH);
                }
                return items;
            }
        };
    }

    /**
     * Queues an aggregator request for the shop top data of the given shop URL.
     * Returns null if the shop URL is empty.
     */
    static RequestFuture requestShopTop(SearchSettingsWrapper searchSettingsWrapper,
                                                      String shopUrl) {

        // This List<String> type token is used to turn the widget type list and the search filter
        // into JSON arrays below.
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // ShopTopRequest casts the value from get() to GMAggregatorBaseModel and then to
        // GMAggregatorShopTopModel.
        RequestFuture<GMAggregatorBaseModel> requestFuture = RequestFuture.newFuture();

        //Composing the actual request
        List<GMAggregatorRequestItem> outerRequests = new ArrayList<>();

        GMAggregatorRequestItem shopFind = new GMAggregatorRequestItem();
        GMMallConfig config = MallConfigManager.INSTANCE.getMallConfig();

        GMShopTopDetailRequest.Builder builder = new GMShopTopDetailRequest.Builder();
        // When a geo domain is configured it becomes the builder's base URI; otherwise baseUri is
        // left untouched.
        String geoDomain = App.get().getRAEDomainManager().getRAEGeoDomain();
        if (!TextUtils.isEmpty(geoDomain)) {
            builder.baseUri = Uri.parse(geoDomain);
        }
        // For an empty URL this returns null before any request is queued, so the caller gets no
        // future.
        if (TextUtils.isEmpty(shopUrl)) {
            return null;
        }
        // The outer item looks the shop up by mall id and URL. The subrequests carry no ids of
        // their own, so this lookup is their only source of the shop and merchant ids.
        shopFind.setUrl(Config.shopFindUrl);
        shopFind.setMethod("GET");

        Map<String, JsonElement> shopFindParams = new HashMap<>();
        shopFindParams.put("mallId", new JsonPrimitive(
                config.getMallId()));
        shopFindParams.put("shopUrl", new JsonPrimitive(shopUrl));
        shopFind.setQueryParams(shopFindParams);
        shopFind.setIncludeOriginalResponse(true);
        // The namespace names values taken from the shop find response by JSON path; the
        // subrequests below refer to them as ${shopId} and ${merchantId}.
        Map<String, JsonElement> namespace = new HashMap<>();
        namespace.put("shopId", new JsonPrimitive("$.shop.shopId"));
        namespace.put("merchantId", new JsonPrimitive("$.merchant.merchantId"));
        shopFind.setNamespace(namespace);


        // Campaign lookup for the shop, limited to campaigns active at the moment this request is
        // built, with that time formatted by Config.dateTimeMillisFormat.
        GMAggregatorRequestItem campaignFind = new GMAggregatorRequestItem();
        campaignFind.setUrl(Config.campaignFindUrl);
        campaignFind.setMethod("GET");
        Map<String, JsonElement> campaignFindParams = new HashMap<>();
        campaignFindParams.put("shopId", new JsonPrimitive("${shopId}"));
        campaignFindParams.put("merchantId", new JsonPrimitive("${merchantId}"));
        campaignFindParams.put("activeTime", new JsonPrimitive(
                Config.dateTimeMillisFormat.format(new Date())));
        campaignFindParams.put("allActive", new JsonPrimitive("true"));
        campaignFindParams.put("isEnabled", new JsonPrimitive("true"));
        campaignFindParams.put("minimizeResponse", new JsonPrimitive("true"));
        campaignFindParams.put("isItemInResponse", new JsonPrimitive("true"));
        campaignFind.setQueryParams(campaignFindParams);


        // Widget bulk fetch for the mobile layout. The widget list matches the one
        // requestPageDesign asks for, so both paths fill the same page design fields.
        GMAggregatorRequestItem screenRequest = new GMAggregatorRequestItem();
        screenRequest.setUrl(Config.shopWidgetBulkGetUrl);
        screenRequest.setMethod("POST");
        Map<String, JsonElement> screenRequestParams = new HashMap<>();

        List<String> widgetTypesList = Arrays.asList(TileSection.Type.HEADER.name(),
                TileSection.Type.FEATURED_PRODUCTS.name(),
                TileSection.Type.PROMOTIONAL_INFO.name(),
                TileSection.Type.SHOP_TOP_MAIN_IMAGE.name(),
                TileSection.Type.SHOP_TOP_MAIN_DESCRIPTION.name(),
                TileSection.Type.NAVIGATION_BAR.name(),
                TileSection.Type.SHOP_LOGO_IMAGE.name(),
                TileSection.Type.SLIDESHOW_BANNER.name());
        screenRequestParams.put("deviceType", new JsonPrimitive(GMPageDesignRequest.DeviceType.MOBILE.toString()));
        screenRequestParams.put("shopId", new JsonPrimitive("${shopId}"));
        screenRequestParams.put("merchantId", new JsonPrimitive("${merchantId}"));
        screenRequestParams.put("widgetTypes", gson.toJsonTree(widgetTypesList, type).getAsJsonArray());
        screenRequest.setBody(screenRequestParams);


        // Item search for the shop: the first page of 30 hits at offset 0, sorted by -update_time.
        GMAggregatorRequestItem search = new GMAggregatorRequestItem();
        search.setUrl(Config.searchItemUrl);
        search.setMethod("GET");
        Map<String, JsonElement> params = new HashMap<>();
        params.put("authkey", new JsonPrimitive
                (Config.apiUsername));
        params.put("hits", new JsonPrimitive(
                "30"));
        params.put("offset", new JsonPrimitive("0"));
        params.put("queryversion", new JsonPrimitive
                ("2.0"));
        params.put("sid", new JsonPrimitive("YOUR_SEARCH_SID"));
        params.put("sortby", new JsonPrimitive("-update_time"));
        params.put("timeframe", new JsonPrimitive
                ("active:NOW"));

        GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();
        // The filter starts from the mall's base filter and adds an exact match on shop_url and
        // shop status 1. searchSettingsWrapper is then applied for the shop search page.
        SearchFilter.Builder builder2 = new SearchFilter.Builder(GMUtils
                .getSearchFilterBase(mallConfig));
        Atom shopIdFilter = new Atom("shop_url", new Value(shopUrl));
        builder2.extraExpressions.add(new ExpressionSet(shopIdFilter));
        builder2.addShopStatus(1);
        Object filter = builder2.applySettings(searchSettingsWrapper, GMRuleComponent.Page.SHOP_SEARCH, null,
                null,
                null, com.valvilio.shopping.Config.searchFilterOption);
        params.put("filter", gson.toJsonTree(filter, type).getAsJsonArray());
        search.setQueryParams(params);

        // All three subrequests hang under the shop find item so their placeholders can be filled
        // from its namespace. They are added in the order campaign, search, widgets.
        List<GMAggregatorRequestItem> subRequests = new ArrayList<>();
        subRequests.add(campaignFind);
        subRequests.add(search);
        subRequests.add(screenRequest);
        shopFind.setSubrequests(subRequests);

        outerRequests.add(shopFind);
        builder.setRequests(outerRequests);
        // Passing the future as both listeners means get() returns the parsed response or throws
        // an ExecutionException wrapping the request's error.
        RaeBaseRequest aggregatorRequest = builder.build(requestFuture, requestFuture);
        App.get().getRAEDomainManager();
        // withDomain returns the request used from here on, with its domain resolved from the
        // built URL for aggregator calls.
        aggregatorRequest = aggregatorRequest.withDomain(
                RAEDomainManager.resolveAggregatorDomain(Uri.parse(aggregatorRequest.getUrl())));
        // Adding the request to the shared queue starts the call; the caller then blocks on the
        // returned future.
        App.get().getQueue().add(aggregatorRequest);
        return requestFuture;
    }

    /**
     * Queues an aggregator request for the shop info widgets, the privacy policy
     * and the shop reviews of the given shop URL. Returns null if the shop URL is empty.
     */
    static RequestFuture requestShopInfo(String shopUrl) {

        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        RequestFuture<GMAggregatorBaseModel> requestFuture = RequestFuture.newFuture();

        //Composing the actual request
        List<GMAggregatorRequestItem> outerRequests = new ArrayList<>();

        GMAggregatorRequestItem shopFind = new GMAggregatorRequestItem();
        GMMallConfig config = MallConfigManager.INSTANCE.getMallConfig();

        GMShopInfoDetailRequest.Builder builder = new GMShopInfoDetailRequest.Builder();
        // Geo domain and empty URL handling are the same as in requestShopTop.
        String geoDomain = App.get().getRAEDomainManager().getRAEGeoDomain();
        if (!TextUtils.isEmpty(geoDomain)) {
            builder.baseUri = Uri.parse(geoDomain);
        }
        if (TextUtils.isEmpty(shopUrl)) {
            return null;
        }
        // This is the same shop find by mall id and URL, with the same shopId and merchantId
        // namespace as requestShopTop, so the subrequests below can use the placeholders.
        shopFind.setUrl(Config.shopFindUrl);
        shopFind.setMethod("GET");

        Map<String, JsonElement> shopFindParams = new HashMap<>();
        shopFindParams.put("mallId", new JsonPrimitive(
                config.getMallId()));
        shopFindParams.put("shopUrl", new JsonPrimitive(shopUrl));
        shopFind.setQueryParams(shopFindParams);
        shopFind.setIncludeOriginalResponse(true);
        Map<String, JsonElement> namespace = new HashMap<>();
        namespace.put("shopId", new JsonPrimitive("$.shop.shopId"));
        namespace.put("merchantId", new JsonPrimitive("$.merchant.merchantId"));
        shopFind.setNamespace(namespace);

        GMAggregatorRequestItem screenRequest = new GMAggregatorRequestItem();
        screenRequest.setUrl(Config.shopWidgetBulkGetUrl);
        screenRequest.setMethod("POST");
        Map<String, JsonElement> screenRequestParams = new HashMap<>();

        // Only four widgets are requested here; buildShopInfoModel copies the logo, summary,
        // overview and return policy out of the result.
        List<String> widgetTypesList = Arrays.asList(TileSection.Type.SHOP_LOGO_IMAGE.name(),
                TileSection.Type.SHOP_SUMMARY.name(),
                TileSection.Type.SHOP_OVERVIEW.name(),
                TileSection.Type.RETURN_POLICY.name());
        screenRequestParams.put("deviceType", new JsonPrimitive(GMPageDesignRequest.DeviceType
                .MOBILE.toString()));
        screenRequestParams.put("shopId", new JsonPrimitive("${shopId}"));
        screenRequestParams.put("merchantId", new JsonPrimitive("${merchantId}"));
        screenRequestParams.put("widgetTypes", gson.toJsonTree(widgetTypesList, type)
                .getAsJsonArray());
        screenRequest.setBody(screenRequestParams);

        GMAggregatorRequestItem privacyPolicy = null;
        // The privacy policy template request is built and sent only when GMUtils.isSrsUsed is
        // true for this mall's config.
        boolean isSrsUsed = GMUtils.isSrsUsed(config);
        if (isSrsUsed) {
            privacyPolicy = new GMAggregatorRequestItem();
            privacyPolicy.setUrl(Config.templateListUrl);
            privacyPolicy.setMethod("GET");
            Map<String, JsonElement> params = new HashMap<>();
            params.put("mallId", new JsonPrimitive(config.getMallId()));
            params.put("templateName", new JsonPrimitive("PRIVACY_POLICY"));
            privacyPolicy.setQueryParams(params);
        }

        // Shop review list request, keyed by the shop and merchant ids from the namespace.
        GMAggregatorRequestItem customerFeedback = new GMAggregatorRequestItem();
        customerFeedback.setUrl("http://review.api.example/api/20130701/tw/getReviewList");
        customerFeedback.setMethod("GET");
        Map<String, JsonElement> params1 = new HashMap<>();
        params1.put("review_type", new JsonPrimitive("shop"));
        params1.put("shop_id", new JsonPrimitive("${shopId}"));
        params1.put("merchant_id", new JsonPrimitive("${merchantId}"));
        customerFeedback.setQueryParams(params1);
        if (jp.co.valvilio.api.Config.mockMode) {
            customerFeedback.setProxy("");
        }

        // Subrequest order is widgets, then the privacy policy only when it was built, then
        // reviews.
        List<GMAggregatorRequestItem> subRequests = new ArrayList<>();
        subRequests.add(screenRequest);
        if (isSrsUsed && privacyPolicy != null) {
            subRequests.add(privacyPolicy);
        }
        subRequests.add(customerFeedback);

        shopFind.setSubrequests(subRequests);

        outerRequests.add(shopFind);
        builder.setRequests(outerRequests);
        RaeBaseRequest aggregatorRequest = builder.build(requestFuture, requestFuture);
        App.get().getRAEDomainManager();
        aggregatorRequest = aggregatorRequest.withDomain(
                RAEDomainManager.resolveAggregatorDomain(Uri.parse(aggregatorRequest.getUrl())));
        App.get().getQueue().add(aggregatorRequest);
        return requestFuture;
    }

    /**
     * Copies the shop info widgets out of the page design result. Each field is set only when its
     * widget is present, and the logo URL only when it is non-empty, so missing widgets leave the
     * model's defaults. The page design result itself must be non-null.
     */
    static ShopInfoModel buildShopInfoModel(GMAggregatorShopInfoModel shopModel) {
        ShopInfoModel model = new ShopInfoModel();
        GMPageDesignResult pageDesignResult = shopModel.getPageDesignResult();

        GMShopLogoImage headerLogo = pageDesignResult.getShopLogoImage();
        if (headerLogo != null && !TextUtils.isEmpty(headerLogo.getImageUrl())) {
            model.setHeaderLogoImageUrl(headerLogo.getImageUrl());
        }

        GMShopSummary shopSummary = pageDesignResult.getShopSummary();
        if (null != shopSummary) {
            model.setShopSummary(shopSummary);
        }

        GMShopOverview shopOverView = pageDesignResult.getShopOverView();
        if (shopOverView != null) {
            model.setShopOverView(shopOverView);
        }
        GMReturnPolicy returnPolicy = pageDesignResult.getReturnPolicy();
        if (returnPolicy != null) {
            model.setReturnPolicy(returnPolicy);
        }
        return model;
    }

    /**
     * Queues a direct page design request, not an aggregator call, for the same eight widgets as
     * requestShopTop's widget fetch, and resolves its domain with resolveDomain on the built URL.
     * Callers block on the returned future to get a GMPageDesignResult.
     */
    static RequestFuture requestPageDesign(String shopId, String merchantId) {

        RequestFuture<GMPageDesignResult> requestFuture = RequestFuture.newFuture();
        GMPageDesignRequest request = new GMPageDesignRequest
                .Builder(shopId
                , merchantId,
                new String[]{TileSection.Type.HEADER.name(),
                        TileSection.Type.FEATURED_PRODUCTS.name(),
                        TileSection.Type.PROMOTIONAL_INFO.name(),
                        TileSection.Type.SHOP_TOP_MAIN_IMAGE.name(),
                        TileSection.Type.SHOP_TOP_MAIN_DESCRIPTION.name(),
                        TileSection.Type.NAVIGATION_BAR.name(),
                        TileSection.Type.SHOP_LOGO_IMAGE.name(),
                        TileSection.Type.SLIDESHOW_BANNER.name()}).build(requestFuture,
                requestFuture);

        App.get().getRAEDomainManager();
        request.domain = RAEDomainManager.resolveDomain(Uri.parse(request.getUrl()));
        App.get().getQueue().add(request);
        return requestFuture;
    }

    /**
     * Builds the shop top model from the aggregator response. When the featured product widget is
     * enabled, it also blocks on a second search for those items. A failed or interrupted fetch is
     * only printed, and a null item list is skipped; either way items and title stay unset.
     */
    static ShopTopModel buildShopTopModel(GMAggregatorShopTopModel shopModel) {

        ShopTopModel model = ShopTopModelUtil.createShopTopModel(shopModel);

        GMPageDesignResult designResult = shopModel.getPageDesignResult();
        GMFeaturedProduct featuredProduct = designResult.getFeaturedProducts();

        if (featuredProduct != null && featuredProduct.enabled) {

            // The ids are read from the shop find response because the top page request only
            // carried the shop URL.
            String shopId = shopModel.getShopFindResult().getShop().getShopId();
            String merchantId = shopModel.getShopFindResult().getMerchant().getMerchantId();

            try {
                // The search page type depends on whether the mall config uses shop search, and it
                // is passed on to the item search.
                GMRuleComponent.Page pageType = GMUtils.usesShopSearch(MallConfigManager
                        .INSTANCE.getMallConfig()) ? GMRuleComponent.Page
                        .SHOP_SEARCH : GMRuleComponent.Page.RAKUTEN_SEARCH;
                List<GMItemSearchDocs> items = fetchFeaturedItems(featuredProduct, shopId,
                        merchantId, pageType);
                if (items != null) {
                    model.setItems(items);
                    model.setFeaturedTitle(featuredProduct.getTitle());
                }
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * Searches the featured product ids of one shop, matches the hits to the browse entries
     * through matchDocsToBrowseData, then applies mall point discounts and shop campaigns. Returns
     * null when the search response has no docs list. It blocks on the search future.
     */
    static List<GMItemSearchDocs> fetchFeaturedItems(
            GMFeaturedProduct featuredProduct, String shopId, String merchantId, GMRuleComponent
            .Page pageType) throws ExecutionException, InterruptedException {

        List<GMBrowseData> browseDataList = new ArrayList<>();
        // Creates one browse entry per featured id, each tagged with this shop's shop and merchant
        // ids.
        for (GMFeaturedProductId id : featuredProduct.getFeaturedProductIdList()) {
            GMBrowseData browseData = new GMBrowseData();
            browseData.setItemId(id.getId());
            browseData.setShopId(shopId);
            browseData.setMerchantId(merchantId);
            browseDataList.add(browseData);
        }

        // showOutOfStock from the widget is passed through; get() blocks until the search finishes
        // and rethrows its failure as an ExecutionException.
        GMAggregatorSearchModel searchModel = (GMAggregatorSearchModel) SearchInflateServiceImpl
                .searchItemsByIds(browseDataList, featuredProduct.showOutOfStock, false, false, pageType).get();
        List<GMItemSearchDocs> featuredItemSearchDocsList = searchModel.getItemSearchResult
                ().getResponse().getDocs();

        List<GMItemSearchDocs> items = null;
        if (featuredItemSearchDocsList != null) {
            items = GMUtils.matchDocsToBrowseData(browseDataList, featuredItemSearchDocsList);

            // Campaigns are fetched for the matched items, not for the raw search hits.
            List<GMBridgeCampaign> campaigns = CampaignServiceImpl.fetchCampaigns(items);

            long mallDiscount = CampaignServiceImpl.sumMallPointDiscounts(campaigns);
            // The discount is added to every raw search hit. Example: rate 1 plus a summed
            // discount of 4 gives 5, valid from now until farFutureDate. applyShopCampaigns then
            // works on the matched items.
            if (mallDiscount != 0L) {
                for (GMItemSearchDocs docs : featuredItemSearchDocsList) {
                    docs.setItemPointRate(docs.getItemPointRate() + mallDiscount);
                    docs.setPointCampaignStart(new Date());
                    docs.setPointCampaignEnd(farFutureDate);
                }
            }

            items = CampaignServiceImpl.applyShopCampaigns(items, campaigns);
        }
        return items;
    }
}
