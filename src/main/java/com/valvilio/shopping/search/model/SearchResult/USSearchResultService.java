/*
 * Runs a US item search as a BaseAsyncRequest. When execute runs, it turns the settings wrapper
 * into a keyword query, a USASearchFilter, and sort and offset values. It then builds a
 * USAItemSearchRequest for the USAItemSearch path and moves it to the resolved datacenter domain.
 * Finally it queues the request on the app's Volley queue and blocks until the future holds the
 * result.
 */
package com.valvilio.shopping.search.model.SearchResult;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.toolbox.RequestFuture;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;
import com.valvilio.shopping.common.network.apidomain.RAEDomainManager;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;
import com.valvilio.shopping.search.model.SortType;

import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.io.usa.USAItemSearchRequest;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.search.CategoryFilter;
import jp.co.valvilio.api.globalmall.model.search.ItemSearchQuery;
import jp.co.valvilio.api.globalmall.model.usa.USASearchFilter;

public class USSearchResultService extends BaseAsyncService implements SearchResultService{

    /**
     * The wrapper must not be null, and its min and max prices must be non-null, because both are
     * unboxed with doubleValue.
     */
    @Override
    public final AsyncRequest<GMItemSearchResult> search(final SearchSettingsWrapper wrapper, final int offset, final Context context,
                                                         GMRuleComponent.Page page, boolean useFng) {

        return new BaseAsyncRequest<GMItemSearchResult>() {
            @Override
            protected final GMItemSearchResult execute() throws Exception {
                final RequestFuture<GMItemSearchResult<GMItemSearchDocs>> future = RequestFuture.newFuture();

                // A null or empty keyword sends an empty query instead of building a keyword
                // query.
                String query = TextUtils.isEmpty(wrapper.getKeyword()) ? "" :
                        new ItemSearchQuery.Builder().addKeywords(wrapper.getKeyword()).toQueryString();

                USASearchFilter.Builder filterBuilder = new USASearchFilter.Builder();

                //set defaults
                if (wrapper.getShippingFlag())
                    filterBuilder.shippingFilter = USASearchFilter.getDefaultValue();

                // Both price bounds are always copied, including negative values; the shipping
                // filter above is set only when the shipping flag is on.
                filterBuilder.minPrice = wrapper.getMinPrice().doubleValue();
                filterBuilder.maxPrice = wrapper.getMaxPrice().doubleValue();

                // The category filter comes from SearchSettingsWrapper.buildCategoryFilter; a null
                // result leaves the filter without a category.
                if (wrapper.getRakutenCategory(context) != null) {
                    CategoryFilter.Builder categoryBuilder = SearchSettingsWrapper.buildCategoryFilter(wrapper.getRakutenCategory(context).getRakutenCategoryId());
                    if (categoryBuilder != null)
                        filterBuilder.categoryFilter = categoryBuilder;
                }

                USAItemSearchRequest.Builder builder = new USAItemSearchRequest.Builder(query, filterBuilder);
                builder.offset = "0";
                SortType sortOption = wrapper.getSortOption();
                // Without a sort option, builder.sort keeps its existing value, and that value is
                // what the Bundle carries.
                if (sortOption != null) {
                    builder.sort = sortOption.getUSASortString();
                }

                // The caller's offset is sent as a string; for example, 60 becomes "60".
                builder.offset = Integer.toString(offset);

                String url = builder.buildUrl("engine/api/GlobalShopping/USAItemSearch");
                // The Bundle reads query, hits, sort and offset back from the builder, so hits is
                // whatever the builder's pageSize holds.
                Bundle data = new Bundle();
                data.putString("query", builder.query);
                data.putInt("hits", builder.pageSize);
                data.putString("sortby", builder.sort);
                data.putString("offset", builder.offset);

                // The same future is both the success and the error listener, so future.get()
                // below returns the result or throws an ExecutionException that wraps the request
                // error.
                RaeBaseRequest<GMItemSearchResult<GMItemSearchDocs>> request = new USAItemSearchRequest(data,
                        builder.searchFilter, url, future, future);

                App.get().getRAEDomainManager();
                // This service uses resolveDatacenterDomain, while the RGM service uses
                // resolveDatacenterHost.
                request = request.withDomain(RAEDomainManager.resolveDatacenterDomain(Uri.parse(request.getUrl())));

                App.get().getQueue().add(request);
                return future.get();
            }

        };
    }
}
