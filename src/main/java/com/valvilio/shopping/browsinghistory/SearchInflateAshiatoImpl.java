/*
 * Loads one page of browsing history and returns the matching item search documents along with a
 * flag that says whether this is the last page. The request built by getBrowsingHistory waits on
 * Volley futures. It fetches the history page, sends all of its entries as one search-by-id query,
 * and keeps the search results in the order the history lists them. It may also fetch the next
 * history page, but only to decide the last-page flag. The other interface methods return null
 * here.
 */
package com.valvilio.shopping.browsinghistory;

import android.content.Context;
import android.support.v4.util.Pair;
import android.util.Log;

import com.android.volley.toolbox.RequestFuture;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;
import com.valvilio.shopping.search.model.SearchResult.RGMSearchResultService;
import com.valvilio.shopping.search.model.ShopIdComposite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.GMHistoryBrowseAshiatoGetRequest;
import jp.co.valvilio.api.globalmall.io.GMRankingRequest;
import jp.co.valvilio.api.globalmall.model.GMAshiatoBrowseData;
import jp.co.valvilio.api.globalmall.model.GMAshiatoHistoryBrowseGetResult;
import jp.co.valvilio.api.globalmall.model.GMCompositeGetResult;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMRankingDoc;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMWishlistItem;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorSearchModel;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.search.SearchByIdQuery;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

public class SearchInflateAshiatoImpl extends BaseAsyncService
        implements SearchInflateService<RGMItemSearchDocs> {

    static final String TAG = SearchInflateAshiatoImpl.class.getSimpleName();

    @Override
    public final AsyncRequest<Pair<Boolean, List<RGMItemSearchDocs>>> getBrowsingHistory(
            final String mallId, final int pageIndex) {
        // Nothing is requested until the returned request runs performRequest. mallId and
        // pageIndex are captured as final values.
        return new BaseAsyncRequest<Pair<Boolean, List<RGMItemSearchDocs>>>() {

            @Override
            protected Pair<Boolean, List<RGMItemSearchDocs>> performRequest() throws Exception {

                Pair<Boolean, List<RGMItemSearchDocs>> retPair;

                // The same future serves as both success listener and error listener. So
                // ashiatoFuture.get() either returns the parsed result or throws, and the
                // exception leaves performRequest.
                RequestFuture<GMAshiatoHistoryBrowseGetResult> ashiatoFuture =
                        RequestFuture.newFuture();
                GMHistoryBrowseAshiatoGetRequest.Builder ashiatoBuilder =
                        new GMHistoryBrowseAshiatoGetRequest.Builder(
                                mallId, pageIndex);
                // Browsing history request for the given page
                BaseRequest.Settings ashiatoSettings = GMHeaderUtils.createSettings(1,
                        ashiatoBuilder.buildUrl("engine/api/GlobalShopping/XBBrowsingHistory"),
                        "OAuth2 " + ashiatoBuilder.accessToken);
                // The same four post parameters are sent again for the next-page request below,
                // which differs only in the builder's page value.
                ashiatoSettings.setPostParam("sid", "64");
                ashiatoSettings.setPostParam("curr", "USD");
                ashiatoSettings.setPostParam("lang", "en_US");
                ashiatoSettings.setPostParam("p", Integer.toString(ashiatoBuilder.page));
                GMHistoryBrowseAshiatoGetRequest ashiatoRequest =
                        new GMHistoryBrowseAshiatoGetRequest(ashiatoSettings,
                                ashiatoFuture, ashiatoFuture, (byte) 0);
                // Adding the request to the app's queue starts it, and the get() call below waits
                // until it completes.
                App.get().getQueue().add(ashiatoRequest);

                GMAshiatoHistoryBrowseGetResult ashiatoResult =
                        ashiatoFuture.get();

                List<RGMItemSearchDocs> items = new ArrayList<>();

                // A null or empty history list skips the search entirely, and the request answers
                // true with an empty list.
                if (ashiatoResult.getItems() != null &&
                        !ashiatoResult.getItems().isEmpty()) {
                    SearchByIdQuery.Builder builder =
                            new SearchByIdQuery.Builder();

                    // All history entries on this page go into one search-by-id query, which asks
                    // for up to 100 results starting at 0.
                    builder.ashiatoBrowseData = ashiatoResult.getItems();

                    // NOW QUERY RAKUTEN SEARCH
                    final GMAggregatorSearchModel searchModel =
                            (GMAggregatorSearchModel) RGMSearchResultService
                                    .queueAggregatorSearch(null, 0, 100,
                                            builder, null).get();

                    // These docs come back in the search's own order; the loops below rebuild the
                    // history's order.
                    List<RGMItemSearchDocs> model = searchModel
                            .getItemSearchResult().getResponse()
                            .getDocs();

                    // Now match the model items back to the GMAshiatoBrowseData
                    List<RGMItemSearchDocs> listRet = new
                            ArrayList<>();

                    // The map is keyed by ShopIdComposite.getKey() built from shop id and item id.
                    // If two docs produce the same key, the later one overwrites the earlier.
                    Map<String, RGMItemSearchDocs> matcher =
                            new HashMap<>();

                    // Generate KEY:
                    for (RGMItemSearchDocs docsIter : model) {
                        ShopIdComposite<RGMItemSearchDocs>
                                composite = new ShopIdComposite<>
                                (docsIter.getJShopId(), docsIter.getItemId(),
                                        docsIter);
                        String key = composite.getKey();
                        matcher.put(key, composite.getProduct());
                    }

                    // Walks the history entries in their listed order, so listRet follows history
                    // order. Entries with no matching doc are dropped, and a key that occurs twice
                    // in the history adds its doc twice.
                    for (GMAshiatoBrowseData ashItem :
                            ashiatoResult.getItems()) {
                        ShopIdComposite<GMAshiatoBrowseData>
                                compositeLHS = new ShopIdComposite<>
                                (ashItem.getShopId(), ashItem.getItemId(),
                                        ashItem);
                        String keyLHS = compositeLHS.getKey();
                        if (matcher.containsKey(keyLHS)) {
                            listRet.add(matcher.get(keyLHS));
                        }
                    }

                    model = listRet;

                    // Add the matched results, in history order
                    if (model != null) {
                        items.addAll(model);
                    }
                    // A page with fewer than 20 entries is taken as the last one. For example, num
                    // "12" gives true, while "20" gives false and triggers the next-page check. A
                    // non-numeric num throws NumberFormatException.
                    boolean isLastPage = Integer.parseInt(ashiatoResult
                            .getNum()) < 20;
                    if (!isLastPage) {
                        // Request next page of Ashiato history response
                        // so we can compare datetime values
                        RequestFuture<GMAshiatoHistoryBrowseGetResult>
                                ashiatoFuturePaged = RequestFuture
                                .newFuture();
                        // This request is built just like the first one, but for pageIndex + 1.
                        // Its items are used only for the date comparison and are never added to
                        // the result.
                        GMHistoryBrowseAshiatoGetRequest.Builder ashiatoBuilderPaged =
                                new GMHistoryBrowseAshiatoGetRequest
                                        .Builder(mallId, pageIndex + 1);
                        BaseRequest.Settings ashiatoSettingsPaged = GMHeaderUtils.createSettings(1,
                                ashiatoBuilderPaged.buildUrl("engine/api/GlobalShopping/XBBrowsingHistory"),
                                "OAuth2 " + ashiatoBuilderPaged.accessToken);
                        ashiatoSettingsPaged.setPostParam("sid", "64");
                        ashiatoSettingsPaged.setPostParam("curr", "USD");
                        ashiatoSettingsPaged.setPostParam("lang", "en_US");
                        ashiatoSettingsPaged.setPostParam("p", Integer.toString(ashiatoBuilderPaged.page));
                        GMHistoryBrowseAshiatoGetRequest ashiatoRequestPaged
                                = new GMHistoryBrowseAshiatoGetRequest(
                                ashiatoSettingsPaged,
                                ashiatoFuturePaged, ashiatoFuturePaged, (byte) 0);
                        App.get().getQueue().add(ashiatoRequestPaged);
                        GMAshiatoHistoryBrowseGetResult
                                ashiatoResultPaged = ashiatoFuturePaged
                                .get();

                        // This branch only logs; the count does not affect the result.
                        if (ashiatoResultPaged.getItems() != null) {
                            Log.d(TAG, "arraylist count: " + ashiatoResultPaged
                                    .getItems()
                                    .size());
                        } else {
                            Log.d(TAG, "arraylist count: " + 0);
                        }

                        // The first entry's history date is parsed as a long, so a missing or
                        // non-numeric date throws and fails the whole request.
                        Long firstDate = Long.parseLong(ashiatoResult
                                .getItems().get(0)
                                .getHistoryDate());

                        Long secondDate = null;

                        if (ashiatoResultPaged.getItems() != null &&
                                !ashiatoResultPaged.getItems()
                                        .isEmpty()) {
                            secondDate = Long.parseLong(ashiatoResultPaged
                                    .getItems()
                                    .get(0)
                                    .getHistoryDate());
                        }

                        // More pages follow only if the next page starts with an older item
                        if (secondDate == null || firstDate <= secondDate) {
                            // Example: the first page starts at 500 and the next page starts at
                            // 400, so firstDate > secondDate and isLastPage stays false. If the
                            // next page is empty, or starts at 500 or later, the flag becomes
                            // true.
                            isLastPage = true;
                        }
                    }
                    // The pair holds only this page's matched docs; the next page's items are not
                    // included.
                    retPair = new Pair<>(isLastPage, items);
                } else {
                    retPair = new Pair<>(true,
                            new ArrayList<RGMItemSearchDocs>(0));
                }
                return retPair;
            }
        };
    }

    @Override
    public final AsyncRequest<List<Pair<RGMItemSearchDocs, GMWishlistItem>>>
    getWishlist(String mallId, int pageIndex) {
        return null;
    }

    @Override
    public final AsyncRequest<GMShopFindResult> findShop(String shopId) {
        return null;
    }

    @Override
    public final AsyncRequest<GMCompositeGetResult> getComposite(String
                                                                         itemId, GMMallConfig mallConfig, String languageTag) {
        return null;
    }

    @Override
    public final AsyncRequest<List<RGMItemSearchDocs>> getShopItems
            (String shopId, Context context) {
        return null;
    }

    @Override
    public final AsyncRequest<List<Pair<RGMItemSearchDocs, GMRankingDoc>>>
    getRankingItems(GMRankingRequest.RankingPeriod period, String caId, Context
            context) {
        return null;
    }

    @Override
    public final AsyncRequest<List<RGMItemSearchDocs>> searchItems(String q,
            String caId, Context context) {
        return null;
    }

    @Override
    public final AsyncRequest<List<RGMItemSearchDocs>> getCategoryItems(int
            categoryId, Context context) {
        return null;
    }
}
