/*
 * Builds one GSP item search, wraps it in an aggregator request, queues it on the app's Volley
 * queue and returns a RequestFuture for the aggregator response. search runs queueAggregatorSearch
 * inside a BaseAsyncRequest and blocks on that future, then takes the item search result out of
 * the aggregator model. queueAggregatorSearch reads the current mall config to choose currency,
 * shipping country and destination filter. It copies keyword, paging, sort and price settings from
 * the wrapper into query parameters. It turns category, shop, sold-out, id, destination and price
 * settings into filter expression sets, which are serialized into the filter parameter. Price
 * bounds go to query parameters or to a filter range, depending on the mall's country code.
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
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.apidomain.RAEDomainManager;
import com.valvilio.shopping.search.model.RakutenCategory;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.valvilio.api.globalmall.Config;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.io.aggregator.GMSearchAggregatorRequest;
import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorBaseModel;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorRequestItem;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorSearchModel;
import jp.co.valvilio.api.globalmall.model.rgm.RGMSearchFilter;
import jp.co.valvilio.api.globalmall.model.search.Atom;
import jp.co.valvilio.api.globalmall.model.search.CategoryFilter;
import jp.co.valvilio.api.globalmall.model.search.ExpressionSet;
import jp.co.valvilio.api.globalmall.model.search.Range;
import jp.co.valvilio.api.globalmall.model.search.SearchByIdQuery;
import jp.co.valvilio.api.globalmall.model.search.Value;

/**
 * RGM implementation
 */
public class RGMSearchResultService extends BaseAsyncService implements SearchResultService{

    /**
     * Passes null for page size and id query, so this search always asks for 30 hits and adds no
     * id filter.
     */
    @Override
    public final AsyncRequest<GMItemSearchResult> search(final SearchSettingsWrapper wrapper, final int offset, final Context context,
                                                         GMRuleComponent.Page page, boolean useFng) {

        // Nothing is sent until execute runs; it then queues the aggregator search and waits on
        // its future.
        return new BaseAsyncRequest<GMItemSearchResult>() {
            @Override
            protected final GMItemSearchResult execute() throws Exception {
                // The cast requires the aggregator response to be a GMAggregatorSearchModel.
                // Volley's RequestFuture.get() blocks until a response arrives, or throws an
                // ExecutionException that wraps the request error.
                return ((GMAggregatorSearchModel) RGMSearchResultService.queueAggregatorSearch(
                        wrapper, offset, null, null, context).get()).getItemSearchResult();
            }
        };
    }

    /**
     * Maps each sort option name to the sortBy value sent to the search. The wrapper's sort option
     * is looked up here by valueOf on its name, so any option that can reach this code needs a
     * constant of the same name, or valueOf throws IllegalArgumentException. Comma-separated keys
     * are sent in order; for example, HIGHEST_RATING sends review_ave and then review_num.
     */
    enum SortBy {
        RELEVANCE("relevancy"), HIGHEST_RATING("-review_ave,-review_num"), MOST_REVIEWS("-review_num,-review_ave"),
        HIGHEST_PRICE("-item_price"), LOWEST_PRICE("+item_price"), NEW_ARRIVALS("-item_reg_time");
        String queryValue;
        SortBy(String queryValue){
            this.queryValue = queryValue;
        }
    }

    /**
     * Create an aggregator search request and queue it
     * @return future receiving the aggregator response
     */
    public static RequestFuture<GMAggregatorBaseModel> queueAggregatorSearch(final SearchSettingsWrapper wrapper, Integer offset, Integer pageSize, SearchByIdQuery.Builder mSearchById, Context mContext ) {

        //Determine mall
        GMMallConfig currentMall =  MallConfigManager.INSTANCE.getMallConfig();

        // Used at the end to serialize the filter expression strings as a JSON array of strings.
        Gson g = new Gson();
        Type listQueryType = new TypeToken<List<String>>() {}.getType();

        //define RAE callback
        RequestFuture<GMAggregatorBaseModel> aggregatorResponse = RequestFuture.newFuture();

        //define GSP request
        ArrayList<GMAggregatorRequestItem> gmAggregatorRequestItems = new ArrayList<>();
        // The single sub-request the aggregator carries; its URL, method and query parameters are
        // filled in below before it is added to the list.
        GMAggregatorRequestItem gspSearchRequest = new GMAggregatorRequestItem();

        MallConfigManager.INSTANCE.getMallConfig();

        //Define aggregator request
        GMSearchAggregatorRequest.Builder rgmAggregatorRequest = new GMSearchAggregatorRequest.Builder();
        //override the url so that it's an rae endpoint
        String raeUrlString = App.get().getRAEDomainManager().getRAEGeoDomain$61438694();
        // Keeps the builder's default URL when the domain manager returns null or an empty string.
        if(!TextUtils.isEmpty(raeUrlString)) {
            rgmAggregatorRequest.url = Uri.parse(raeUrlString);
        }

        // Malls whose country code is "ID" are priced in USD; every other mall uses its own
        // currency code.
        String currency = "ID".equalsIgnoreCase(GMUtils.getCountryCode(currentMall)) ? "USD" : GMUtils.getCurrencyCode(currentMall);
        //add GSP request to wrapper
        gspSearchRequest.setUrl(Config.gspSearchUrlPlaceholder);
        gspSearchRequest.setMethod("GET");
        HashMap<String, JsonElement> queryParams = new HashMap<>();
        queryParams.put("authkey", new JsonPrimitive(Config.apiPasswordPlaceholder));
        // Defaults to 30 hits when the caller passes null, as search does.
        queryParams.put("hits", new JsonPrimitive(pageSize == null ? 30 : pageSize));
        // offset must not be null, because unboxing it for Integer.toString throws
        // NullPointerException. hits is sent as a number, while offset is sent as a string.
        queryParams.put("offset",  new JsonPrimitive(Integer.toString(offset)));

        queryParams.put("sid", new JsonPrimitive("jp_mall_lv2_024"));
        queryParams.put("queryField", new JsonPrimitive("cf_text_sp"));

        // A null wrapper still searches, with an empty keyword and none of the sort, price,
        // category, shop or sold-out settings below.
        String queryText = wrapper != null ? wrapper.getKeyword() : "";
        queryParams.put("queryText", new JsonPrimitive(queryText));

        queryParams.put("currency", new JsonPrimitive(currency));
        queryParams.put("shippingCountryCode", new JsonPrimitive(GMUtils.getCountryCode(currentMall)));
        queryParams.put("langCode", new JsonPrimitive(GMUtils.getDeviceLanguage()));



        if(wrapper != null) {

            String sortOptionName = null;
            if(wrapper.getSortOption() != null) {
                sortOptionName = wrapper.getSortOption().name();
            }

            // sortBy is added only when the wrapper has a sort option; for example, LOWEST_PRICE
            // sends "+item_price".
            if(!TextUtils.isEmpty(sortOptionName)) {
                queryParams.put("sortBy", new JsonPrimitive(SortBy.valueOf(sortOptionName).queryValue));
            }

            // For malls other than "ID", each bound that is zero or more goes into a query
            // parameter, and a negative value means no bound. "ID" malls get the same bounds as a
            // filter range further down.
            if (wrapper.getMinPrice() >= 0 && !GMUtils.getCountryCode(currentMall).equalsIgnoreCase("ID"))
                queryParams.put("priceRangeMin", new JsonPrimitive(wrapper.getMinPrice()));
            if (wrapper.getMaxPrice() >= 0 && !GMUtils.getCountryCode(currentMall).equalsIgnoreCase("ID"))
                queryParams.put("priceRangeMax", new JsonPrimitive(wrapper.getMaxPrice()));

        }

        // Mock mode also leaves out the four default filter sets further down.
        if (jp.co.valvilio.api.Config.mockMode) {
            gspSearchRequest.setProxy("");
        }
        gspSearchRequest.setQueryParams(queryParams);
        gspSearchRequest.setIncludeOriginalResponse(true);
        //filter setup
        RGMSearchFilter.Builder mFilterBuilder = new RGMSearchFilter.Builder();

        GMMallConfig mallData = MallConfigManager.INSTANCE.getMallConfig();

        // The caller's id query is turned into its own filter set further down.
        if (mSearchById != null) {
            mFilterBuilder.searchById = mSearchById;
        }

        //destination code
        final String mallDestinationCode = GMUtils.getCountryCode(mallData);
        // Builds (i11l_destination equals the mall country code OR the alternative destination)
        // AND the destination condition. The step is skipped when the mall has no country code.
        if (mallDestinationCode != null) {
            final ExpressionSet destinationSet = new ExpressionSet(new Atom("i11l_destination", new Value(mallDestinationCode)));
            destinationSet.add(ExpressionSet.Operator.OR, RGMSearchFilter.Builder.ALTERNATIVE_DESTINATION);
            mFilterBuilder.destinationFilter = new ExpressionSet(destinationSet);
            mFilterBuilder.destinationFilter.add(ExpressionSet.Operator.AND, RGMSearchFilter.Builder.DESTINATION_CONDITION);
        }

        if (wrapper !=null) {
            RakutenCategory rakutenCategory = wrapper.getRakutenCategory(mContext);
            // Only "ID" malls put prices into the filter builder, and a negative price leaves that
            // bound null.
            if (wrapper.getMinPrice() >= 0 && GMUtils.getCountryCode(mallData).equalsIgnoreCase("ID"))
                mFilterBuilder.minPrice = wrapper.getMinPrice();
            if (wrapper.getMaxPrice() >= 0 && GMUtils.getCountryCode(mallData).equalsIgnoreCase("ID"))
                mFilterBuilder.maxPrice = wrapper.getMaxPrice();

            // The wrapper's category id becomes the genre id list of a category filter.
            if (rakutenCategory != null) {
                final CategoryFilter.Builder filterBuilder = new CategoryFilter.Builder()
                        .withGenreIdList(rakutenCategory.getRakutenCategoryId());

                if (filterBuilder != null) {
                    mFilterBuilder.categoryFilter = filterBuilder;
                }
            }

            if (!TextUtils.isEmpty(wrapper.getShopId())) {
                final String shopManagementId = wrapper.getShopId();
                if (!TextUtils.isEmpty(shopManagementId)) {
                    mFilterBuilder.shopId = new Value(shopManagementId);
                }
            }

            // The shop URL is stored as shopManagementId. When both a shop id and a shop URL are
            // set, only the management id atom is sent below.
            if (!TextUtils.isEmpty(wrapper.getShopUrl())) {
                final String shopManagementId = wrapper.getShopUrl();
                if (!TextUtils.isEmpty(shopManagementId)) {
                    mFilterBuilder.shopManagementId = new Value(shopManagementId);
                }
            }

            // Sold-out items are excluded unless the wrapper's include flag is set; when it is
            // set, no sold-out set is added.
            final boolean isExcludeSoldOutItems = !wrapper.getIncludeSoldOutFlag();

            if (isExcludeSoldOutItems) {
                mFilterBuilder.soldOutFilter = new ExpressionSet(RGMSearchFilter.Builder.EXCLUDE_SOLD_OUT);
            } else {
                mFilterBuilder.soldOutFilter = null; // no specific filter for sold out items.
            }


        }

        // Each set added here becomes one filter expression string, sent in the order the sets are
        // added.
        final List<ExpressionSet> sets = new ArrayList<>();

        final ExpressionSet filterSet = new ExpressionSet(RGMSearchFilter.Builder.BASE_FILTER);
        filterSet.add(ExpressionSet.Operator.AND, RGMSearchFilter.Builder.BASE_FILTER_CONDITION);

        final ExpressionSet disableItemsFilter = new ExpressionSet(RGMSearchFilter.Builder.ENABLED_ITEMS);
        disableItemsFilter.add(ExpressionSet.Operator.ANDNOT, RGMSearchFilter.Builder.DISABLED_ITEMS);

        final ExpressionSet itemTypeSet = new ExpressionSet(RGMSearchFilter.Builder.ITEM_TYPE);
        itemTypeSet.add(ExpressionSet.Operator.OR, RGMSearchFilter.Builder.ALTERNATIVE_ITEM_TYPE);

        //The default filters are not applied in mock mode
        if (!jp.co.valvilio.api.Config.mockMode) {
            // Outside mock mode, four fixed sets lead the list: base filter AND its condition,
            // enabled items AND NOT disabled items, item type OR the alternative item type, and
            // the default filter.
            sets.add(filterSet);
            sets.add(disableItemsFilter);
            sets.add(itemTypeSet);
            sets.add(new ExpressionSet(RGMSearchFilter.Builder.DEFAULT_FILTER));
        }

        if (mFilterBuilder.categoryFilter != null) {
            sets.add(new ExpressionSet(mFilterBuilder.categoryFilter.build()));
        }
        // Shop management id takes precedence over shop id, so at most one shop atom is sent.
        if (mFilterBuilder.shopManagementId != null) {
            sets.add(new ExpressionSet(new Atom("shop_mng_id", mFilterBuilder.shopManagementId)));
        } else if (mFilterBuilder.shopId != null) {
            sets.add(new ExpressionSet(new Atom("shop_id", mFilterBuilder.shopId)));
        }

        if (mFilterBuilder.soldOutFilter != null) {
            sets.add(mFilterBuilder.soldOutFilter);
        }

        if (mFilterBuilder.searchById != null) {
            sets.add(new ExpressionSet(mFilterBuilder.searchById.toExpression()));
        }

        if (mFilterBuilder.destinationFilter != null) {
            sets.add(mFilterBuilder.destinationFilter);
        }

        // Price bounds become one item_price range, with "*" for an open end. For example, min 10
        // and no max gives Range(formatNumber(10.0), "*"). Only "ID" malls set these fields.
        if (mFilterBuilder.minPrice != null && mFilterBuilder.maxPrice != null) {
            sets.add(new ExpressionSet(new Atom("item_price", new Range(RGMSearchFilter.formatNumber(mFilterBuilder.minPrice.doubleValue()), RGMSearchFilter.formatNumber(mFilterBuilder.maxPrice.doubleValue())))));
        } else if (mFilterBuilder.minPrice != null) {
            sets.add(new ExpressionSet(new Atom("item_price", new Range(RGMSearchFilter.formatNumber(mFilterBuilder.minPrice.doubleValue()), "*"))));
        } else if (mFilterBuilder.maxPrice != null) {
            sets.add(new ExpressionSet(new Atom("item_price", new Range("*", RGMSearchFilter.formatNumber(mFilterBuilder.maxPrice.doubleValue())))));
        }

        // Serializes the expression strings into a JSON array of strings under the filter key of
        // the same map that was passed to setQueryParams above.
        queryParams.put("filter", g.toJsonTree(RGMSearchFilter.Builder.toExpressionStrings(sets), listQueryType).getAsJsonArray());
        // The aggregator request carries only this one sub-request.
        gmAggregatorRequestItems.add(gspSearchRequest);

        //build the RGM request wrapper
        rgmAggregatorRequest.setRequests(gmAggregatorRequestItems);

        //build the request
        RaeBaseRequest request = rgmAggregatorRequest.buildRequest(aggregatorResponse, aggregatorResponse);

        App.get().getRAEDomainManager();
        // Replaces the built URL's domain with the host chosen by resolveDatacenterHost before the
        // request is queued.
        request = request.withDomain(RAEDomainManager.resolveDatacenterHost(Uri.parse(request.getUrl())));

        //queue the request
        App.get().getQueue().add(request);

        // Returned before any response arrives. The future was passed as both the success and the
        // error listener, so get() yields the response or throws the error.
        return aggregatorResponse;
    }
}
