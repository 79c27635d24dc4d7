/*
 * Loads a user's browsing history and turns it into full product records with campaign points
 * applied. compute blocks on SearchInflateServiceImpl.requestBrowseHistory, then on
 * searchItemsByIds for the returned entries. It matches the found products back to the history
 * with GMUtils.matchBrowsedItems, adds any mall point bonus to each matched item and finishes with
 * shop campaigns from CampaignServiceImpl. Both return paths put true in the pair, and a missing
 * or empty history gives an empty list without running a search.
 */
package com.valvilio.shopping.browsinghistory;

import android.support.v4.util.Pair;

import com.valvilio.shopping.campaigns.CampaignServiceImpl;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.async.BaseAsyncService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMHistoryBrowseGetResult;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorSearchModel;

/**
 * Retrieves the last recently browsed items
 *
 */
class SearchInflateServiceImpl$1 extends BaseAsyncService.BaseAsyncRequest<Pair<Boolean, List<GMItemSearchDocs>>> {
    final SearchInflateServiceImpl service;
    final String browseHash;

    SearchInflateServiceImpl$1(SearchInflateServiceImpl searchInflateServiceImpl, String str) {
        // BaseAsyncRequest is an inner class of BaseAsyncService, so its constructor needs an
        // enclosing instance, and the service passed in provides it.
        searchInflateServiceImpl.super();
        this.service = searchInflateServiceImpl;
        this.browseHash = str;
    }

    @Override
    protected final Pair<Boolean, List<GMItemSearchDocs>> compute() throws Exception {
        // get() blocks until the response arrives; a failed request throws ExecutionException out
        // of compute.
        GMHistoryBrowseGetResult browseResult =
                (GMHistoryBrowseGetResult) SearchInflateServiceImpl.requestBrowseHistory(this.browseHash).get();
        List bh = browseResult.getBh();

        if (bh != null && !bh.isEmpty()) {
            List<GMItemSearchDocs> docs = ((GMAggregatorSearchModel) SearchInflateServiceImpl.searchItemsByIds(bh, true, true,
                    true, GMRuleComponent.Page.RAKUTEN_SEARCH).get()).getItemSearchResult().getResponse().getDocs();
            // Campaigns are looked up from every searched product, before matching narrows the
            // list.
            final List<GMBridgeCampaign> campaigns = CampaignServiceImpl.fetchCampaigns(docs);
            List<GMItemSearchDocs> browsedItems = GMUtils.matchBrowsedItems(bh, docs);

            long pointCampaign = CampaignServiceImpl.sumMallPointDiscounts(campaigns);
            // A zero total skips the loop, leaving point rates and campaign dates as the search
            // returned them; with a rate of 2 and a total of 3, each item ends at 5.
            if (pointCampaign != 0) {
                for (GMItemSearchDocs docs1 : browsedItems) {
                    docs1.setItemPointRate(docs1.getItemPointRate() + pointCampaign);
                    docs1.setPointCampaignStart(new Date());
                    docs1.setPointCampaignEnd(SearchInflateServiceImpl.campaignEndDate);
                }
            }

            return new Pair<Boolean, List<GMItemSearchDocs>>(true,
                    CampaignServiceImpl.applyShopCampaigns(browsedItems, campaigns));
        }

        return new Pair<Boolean, List<GMItemSearchDocs>>(true, new ArrayList<GMItemSearchDocs>());
    }
}
