/*
 * Loads recommendations based on the user's browsing history and returns them as campaign-adjusted
 * product records. compute blocks on requestBrowseHistory and checks that the history has entries
 * and that the user is logged in for the current mall. It then asks
 * requestBrowsedItemRecommendations for items related to the whole history, searches for full
 * records of those items, and applies mall point bonuses and shop campaigns. Every early exit
 * returns null rather than an empty list, so callers must handle null.
 */
package com.valvilio.shopping.browsinghistory;

import android.content.Context;

import com.valvilio.shopping.campaigns.CampaignServiceImpl;
import com.valvilio.shopping.common.async.BaseAsyncService;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.memberservice.AuthenticationServiceLocator;
import com.valvilio.shopping.memberservice.AuthenticationSessionFacade;

import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMHistoryBrowseGetResult;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMRecommendationResult;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorSearchModel;

/**
 * Retrieves the list of product items using recommendation API
 * It fetches recommended items for the last recently browsed items
 *
 */
class SearchInflateServiceImpl$6 extends BaseAsyncService.BaseAsyncRequest<List<GMItemSearchDocs>> {
    final SearchInflateServiceImpl service;
    final String browseHash;
    final boolean includeSoldout = false;
    final Context context;

    SearchInflateServiceImpl$6(SearchInflateServiceImpl searchInflateServiceImpl, String str, Context context) {
        searchInflateServiceImpl.super();
        this.service = searchInflateServiceImpl;
        this.browseHash = str;
        this.context = context;
    }

    @Override
    protected final List<GMItemSearchDocs> compute() throws Exception {
        // The history is requested before the login check, so a logged-out user still causes this
        // network call.
        List bh = ((GMHistoryBrowseGetResult) SearchInflateServiceImpl.requestBrowseHistory(this.browseHash).get()).getBh();
        AuthenticationSessionFacade authFacade =
                AuthenticationServiceLocator.INSTANCE.getSessionFacade(MallConfigManager.INSTANCE.getMallConfig());
        // Recommendations are requested only when all three conditions hold; a null or empty
        // history, or a logged-out session, falls through to the null return at the end.
        if (bh != null && !bh.isEmpty() && authFacade.isLoggedIn()) {
            GMRecommendationResult recommendResult =
                    (GMRecommendationResult) SearchInflateServiceImpl.requestBrowsedItemRecommendations(bh).get();
            // Each link of the response chain is checked, because an absent response or an empty
            // doc list leaves nothing to search for.
            if (recommendResult.getResponse() == null || recommendResult.getResponse().getDocs() == null
                    || recommendResult.getResponse().getDocs().isEmpty()) {
                return null;
            }

            List<GMItemSearchDocs> docs = ((GMAggregatorSearchModel)
                    SearchInflateServiceImpl.searchRecommendedItems(recommendResult.getResponse().getDocs(),
                            this.includeSoldout, this.context).get())
                    .getItemSearchResult()
                    .getResponse()
                    .getDocs();

            List<GMBridgeCampaign> fetchCampaigns = CampaignServiceImpl.fetchCampaigns(docs);
            long sumMallPointDiscounts = CampaignServiceImpl.sumMallPointDiscounts(fetchCampaigns);
            // Shared start time for every adjusted product in this call.
            Date date = new Date();
            if (sumMallPointDiscounts != 0) {
                for (GMItemSearchDocs searchItem : docs) {
                    searchItem.setItemPointRate(searchItem.getItemPointRate() + sumMallPointDiscounts);
                    searchItem.setPointCampaignStart(date);
                    searchItem.setPointCampaignEnd(SearchInflateServiceImpl.campaignEndDate);
                }
            }

            // Unlike the item-recommendation request, these results are not reordered to follow
            // the recommendation list.
            return CampaignServiceImpl.applyShopCampaigns(docs, fetchCampaigns);
        }

        return null;
    }
}
