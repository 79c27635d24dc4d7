/*
 * Runs item searches through the aggregator endpoint and then reworks the hits with campaign data.
 * search wraps the arguments in an ItemSearchRequest. Its execute asks fetchSearchPage for a page
 * of 30 hits, and fetchSearchPage calls fetchAggregatedResults to build the query parameters,
 * filter and facets and send the request, returning a Volley RequestFuture. execute then blocks on
 * that future until the reply arrives. It adds mall-wide point discounts to every hit and applies
 * shop campaigns before returning the result.
 */
package com.valvilio.shopping.search.model.SearchResult;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.valvilio.shopping.App;
import com.valvilio.shopping.campaigns.CampaignServiceImpl;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;
import com.valvilio.shopping.search.model.SortType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.co.valvilio.api.globalmall.Config;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.io.aggregator.GMSearchAggregatorRequest;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMItemSearchResponse;
import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorBaseModel;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorRequestItem;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorSearchModel;
import jp.co.valvilio.api.globalmall.model.search.ItemSearchQuery;
import jp.co.valvilio.api.globalmall.model.search.SearchByIdQuery;
import jp.co.valvilio.api.globalmall.model.search.SearchFilter;

public class GMSearchResultService extends BaseAsyncService implements SearchResultService {

    /**
     * Facet specs sent as the "facet" parameter, one per category level from 1 to 3, so the reply
     * carries value counts for each level; the third level allows a larger limit than the first
     * two.
     */
    private static final String[] facetFields = new String[] {
            "field:rakuten_product_category_id1 type:value.count limit:1000 mincount:1",
            "field:rakuten_product_category_id2 type:value.count limit:1000 mincount:1",
            "field:rakuten_product_category_id3 type:value.count limit:10000 mincount:1"
    };

    /**
     * Only stores the arguments in a new request object; no network call is made until that
     * request's execute runs.
     */
    @Override
    public final AsyncRequest<GMItemSearchResult> search(final SearchSettingsWrapper searchSettings,
            final int offset, final Context context, final GMRuleComponent.Page pageName, final boolean combinePromos) {
        return new ItemSearchRequest(searchSettings, offset, context, pageName, combinePromos);
    }

    /**
     * Carries the search arguments from search() to execute(), where the network call and the
     * campaign processing happen.
     */
    private class ItemSearchRequest extends BaseAsyncRequest<GMItemSearchResult> {

        private final SearchSettingsWrapper searchSettings;
        private final int offset;
        private final Context context;
        private final GMRuleComponent.Page pageName;
        private final boolean combinePromos;

        public ItemSearchRequest(final SearchSettingsWrapper searchSettings, final int offset, final Context context,
                final GMRuleComponent.Page pageName, final boolean combinePromos) {
            this.searchSettings = searchSettings;
            this.offset = offset;
            this.context = context;
            this.pageName = pageName;
            this.combinePromos = combinePromos;
        }

        /**
         * Blocks on the future from fetchSearchPage, so a network or parse failure surfaces here
         * as an exception thrown by get(). The cast assumes the aggregator reply is a
         * GMAggregatorSearchModel.
         */
        @Override
        protected final GMItemSearchResult execute() throws Exception {
            GMAggregatorBaseModel searchResult = GMSearchResultService.fetchSearchPage(
                    searchSettings, offset, context, pageName, combinePromos).get();
            GMItemSearchResult aggregatedItemSearchResult = ((GMAggregatorSearchModel) searchResult)
                    .getItemSearchResult();

            List<GMItemSearchDocs> items = aggregatedItemSearchResult.getResponse().getDocs();

            // Campaigns are looked up only for the hits on this page, and the mall-point discounts
            // among them are summed into one value.
            List<GMBridgeCampaign> campaigns = CampaignServiceImpl.fetchCampaigns(items);
            long totalMallPoint = CampaignServiceImpl.sumMallPointDiscounts(campaigns);
            // A zero total skips the loop, so hits keep their original point rate and campaign
            // dates. Otherwise each hit gets the total added: a rate of 2 with a total of 3
            // becomes 5, and its campaign window runs from now until GMUtils.MAX_DATE.
            if (totalMallPoint != 0) {
                for (GMItemSearchDocs item : items) {
                    long basePoint = item.getItemPointRate();
                    item.setItemPointRate(basePoint + totalMallPoint);
                    item.setPointCampaignStart(new Date());
                    item.setPointCampaignEnd(GMUtils.MAX_DATE);
                }
            }

            // Shop campaigns are applied after the mall-wide increase, so they see the raised
            // point rates.
            items = CampaignServiceImpl.applyShopCampaigns(items, campaigns);

            GMItemSearchResponse response = aggregatedItemSearchResult.getResponse();
            // setDocs takes an ArrayList, so the list returned by applyShopCampaigns has to be an
            // ArrayList or this cast throws ClassCastException.
            response.setDocs((ArrayList<GMItemSearchDocs>) items);

            aggregatedItemSearchResult.setResponse(response);

            return aggregatedItemSearchResult;
        }
    }

    /**
     * Fixes the page size at 30 and turns the numeric offset into the string parameter; no id
     * query, item ids or universal-search restriction are passed on.
     */
    public static RequestFuture<GMAggregatorBaseModel> fetchSearchPage(
            final SearchSettingsWrapper searchSettings,
            final int offset,
            final Context context,
            final GMRuleComponent.Page pageName,
            final boolean combinePromos) {

        final RequestFuture<GMAggregatorBaseModel> searchSubmitResult;
        // With a page name, the caller's combinePromos is used as given. Without one, the default
        // search page constant is used and combining is forced off, so a null page never combines
        // requests.
        if (pageName != null) {
            searchSubmitResult = GMSearchResultService.fetchAggregatedResults
                    (searchSettings, pageName, Integer.toString(offset), 30, null, null, context, combinePromos, false);
        } else {
            searchSubmitResult = GMSearchResultService.fetchAggregatedResults
                    (searchSettings, GMRuleComponent.Page.RAKUTEN_SEARCH, Integer.toString(offset), 30, null, null, context, false, false);
        }

        return searchSubmitResult;
    }

    /**
     * Builds a single-item aggregator request and returns the future it completes into, without
     * waiting for it. searchSettings must not be null, because its sort option and keyword are
     * read unconditionally.
     */
    public static RequestFuture<GMAggregatorBaseModel> fetchAggregatedResults(
            final SearchSettingsWrapper searchSettings,
            final GMRuleComponent.Page pageName,
            final String offset,
            final Integer hitsInPage,
            final SearchByIdQuery.Builder searchByIdQueryBuilder,
            final ArrayList<String> itemIds,
            final Context context,
            final boolean doCombineRequests,
            final boolean isUniversalSearch) {

        Gson gson = new Gson();
        // Gson needs the generic list type to serialise the filter and facet lists as JSON arrays.
        final Type arrayListType = new TypeToken<List<String>>(){}.getType();

        // The same future is passed below as both the response listener and the error listener, so
        // it completes on success and on failure alike.
        final RequestFuture<GMAggregatorBaseModel> searchSubmitFuture = RequestFuture.newFuture();
        ArrayList<GMAggregatorRequestItem> requestItems = new ArrayList<>();

        final GMAggregatorRequestItem requestItem = new GMAggregatorRequestItem();

        MallConfigManager.INSTANCE.getMallConfig();
        final GMSearchAggregatorRequest.Builder searchAggregatorBuilder = new GMSearchAggregatorRequest.Builder();

        // An empty geo domain leaves the builder's default domain in place.
        final String geoDomainHost = App.get().getRAEDomainManager().getRAEGeoDomain();
        if (!TextUtils.isEmpty(geoDomainHost)) {
            searchAggregatorBuilder.domainUri = Uri.parse(geoDomainHost);
        }

        requestItem.setUrl(Config.SEARCH_ITEM_URL);
        requestItem.setMethod("GET");

        HashMap<String, JsonElement> urlParams = new HashMap<>();

        urlParams.put("authkey", new JsonPrimitive(Config.API_USERNAME));
        // A null hitsInPage falls back to 30, the same size fetchSearchPage passes.
        urlParams.put("hits", new JsonPrimitive((hitsInPage != null) ? hitsInPage : 30));

        // A null or empty offset leaves the parameter out entirely rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(offset)) {
            urlParams.put("offset", new JsonPrimitive(offset));
        }

        urlParams.put("queryversion", new JsonPrimitive("2.0"));
        urlParams.put("sid", new JsonPrimitive("tw_mall_006"));

        // getSortOption falls back to RELEVANCE, so sortby is always one of the enum's search
        // strings, e.g. "relevancy".
        final SortType sortType = searchSettings.getSortOption();
        urlParams.put("sortby", new JsonPrimitive(sortType.getSearchParam()));
        urlParams.put("timeframe", new JsonPrimitive("active:NOW"));

        // A null or empty keyword sends an empty query string, so only the filters shape the
        // result.
        String keyword = searchSettings.getKeyword();
        String queryString = "";
        if (!TextUtils.isEmpty(keyword)) {
            ItemSearchQuery.Builder itemSearchQueryBuilder = new ItemSearchQuery.Builder().addKeywords(keyword);
            queryString = itemSearchQueryBuilder.toQueryString();
        }
        urlParams.put("query", new JsonPrimitive(queryString));

        requestItem.setQueryParams(urlParams);
        requestItem.setIncludeOriginalResponse(true);

        final GMMallConfig filterMallConfig = MallConfigManager.INSTANCE.getMallConfig();
        final SearchFilter.Builder filterBuilder = new SearchFilter.Builder(GMUtils.getSearchFilterType(filterMallConfig));
        // Universal searches mark the filter as restricted.
        filterBuilder.restricted = isUniversalSearch;

        // applySettings turns the user's settings, the page, the id builder and the item ids into
        // the filter list, which is serialised as a JSON array.
        urlParams.put("filter", gson.toJsonTree(filterBuilder.applySettings(searchSettings, pageName, context,
                searchByIdQueryBuilder, itemIds, doCombineRequests), arrayListType).getAsJsonArray());
        urlParams.put("facet", gson.toJsonTree(Arrays.asList(facetFields), arrayListType).getAsJsonArray());

        requestItem.setQueryParams(urlParams);

        requestItems.add(requestItem);

        searchAggregatorBuilder.setRequests(requestItems);
        final RaeBaseRequest searchSubmit = searchAggregatorBuilder
                .buildRequest(searchSubmitFuture, searchSubmitFuture);

        // The built URL is resolved to a datacenter host, and only the request returned by
        // withHost is used after this point.
        final RaeBaseRequest finalSearchSubmit = searchSubmit
                .withHost(App.get().getRAEDomainManager()
                        .resolveDatacenterHost(Uri.parse(searchSubmit.getUrl())));

        App.get().getQueue().a(finalSearchSubmit);

        return searchSubmitFuture;
    }

}
