/*
 * Loads one page of new-arrival products with campaign points applied. compute blocks on
 * searchNewArrivals for the stored page and fetches the campaigns for the returned products. When
 * their summed mall point discount is non-zero, it adds that sum to every product's point rate,
 * then returns the list with shop campaigns applied.
 */
package com.valvilio.shopping.browsinghistory;

import android.content.Context;

import com.valvilio.shopping.campaigns.CampaignServiceImpl;
import com.valvilio.shopping.common.async.BaseAsyncService;

import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorSearchModel;

/**
 * Retrieves the list of new arrival items
 *
 */
class SearchInflateServiceImpl$5 extends BaseAsyncService.BaseAsyncRequest<List<GMItemSearchDocs>> {
    final SearchInflateServiceImpl service;
    /**
     * Always passes false as the sold-out flag, unlike the ranking request, which passes true.
     */
    final boolean includeSoldout = false;
    final int page;
    final Context context;

    SearchInflateServiceImpl$5(SearchInflateServiceImpl searchInflateServiceImpl, int i, Context context) {
        searchInflateServiceImpl.super();
        this.service = searchInflateServiceImpl;
        this.page = i;
        this.context = context;
    }

    @Override
    protected final List<GMItemSearchDocs> compute() throws Exception {
        List<GMItemSearchDocs> searchItemList =
                ((GMAggregatorSearchModel) SearchInflateServiceImpl.searchNewArrivals(this.includeSoldout, this.page,
                        this.context).get())
                        .getItemSearchResult()
                        .getResponse()
                        .getDocs();

        List<GMBridgeCampaign> fetchCampaigns = CampaignServiceImpl.fetchCampaigns(searchItemList);
        long sumMallPointDiscounts = CampaignServiceImpl.sumMallPointDiscounts(fetchCampaigns);
        // Created once, so every adjusted product gets the same start time; the end is the shared
        // static campaignEndDate.
        Date date = new Date();
        if (sumMallPointDiscounts != 0) {
            for (GMItemSearchDocs searchItem : searchItemList) {
                // Example: a product at point rate 1 with a summed discount of 4 is stored with
                // rate 5.
                searchItem.setItemPointRate(searchItem.getItemPointRate() + sumMallPointDiscounts);
                searchItem.setPointCampaignStart(date);
                searchItem.setPointCampaignEnd(SearchInflateServiceImpl.campaignEndDate);
            }
        }

        return CampaignServiceImpl.applyShopCampaigns(searchItemList, fetchCampaigns);
    }
}
