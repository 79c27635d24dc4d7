/*
 * Loads recommendations for a single viewed item and returns them as campaign-adjusted product
 * records in recommendation order. compute blocks on requestItemRecommendations for the stored
 * shop and item ids and searches for full records of the recommended items. It applies any summed
 * mall point discount, then reorders the records with matchRecommendedItems before shop campaigns
 * are applied. An empty or missing recommendation list returns null.
 */
package com.valvilio.shopping.browsinghistory;

import android.content.Context;

import com.valvilio.shopping.campaigns.CampaignServiceImpl;
import com.valvilio.shopping.common.async.BaseAsyncService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMRecommendationDoc;
import jp.co.valvilio.api.globalmall.model.GMRecommendationResult;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorSearchModel;

/**
 * Retrieves the list of product items using recommendation API
 * It fetches recommended items for the currently viewed item
 *
 */
class SearchInflateServiceImpl$7 extends BaseAsyncService.BaseAsyncRequest<List<GMItemSearchDocs>> {
    final SearchInflateServiceImpl service;
    final String shopId;
    final String itemId;
    /**
     * Fixed at false and passed to searchRecommendedItems, which also forces new-arrival sorting
     * on the search.
     */
    final boolean includeSoldout = false;
    final Context context;

    SearchInflateServiceImpl$7(SearchInflateServiceImpl searchInflateServiceImpl, String str,
                                        String str2, Context context) {
        searchInflateServiceImpl.super();
        this.service = searchInflateServiceImpl;
        this.shopId = str;
        this.itemId = str2;
        this.context = context;
    }

    @Override
    protected final List<GMItemSearchDocs> compute() throws Exception {
        GMRecommendationResult gMRecommendationResult =
                (GMRecommendationResult) SearchInflateServiceImpl.requestItemRecommendations(this.shopId, this.itemId).get();
        if (gMRecommendationResult.getResponse().getDocs() == null
                || gMRecommendationResult.getResponse().getDocs().isEmpty()) {
            return null;
        } else {
            // The same doc list drives both the search and the final ordering, so it is kept in a
            // local.
            ArrayList<GMRecommendationDoc> docs = gMRecommendationResult.getResponse().getDocs();

            List<GMItemSearchDocs> docs2 = ((GMAggregatorSearchModel)
                    SearchInflateServiceImpl.searchRecommendedItems(docs, this.includeSoldout, this.context).get())
                    .getItemSearchResult().getResponse().getDocs();

            List<GMBridgeCampaign> fetchCampaigns = CampaignServiceImpl.fetchCampaigns(docs2);
            long sumMallPointDiscounts = CampaignServiceImpl.sumMallPointDiscounts(fetchCampaigns);
            Date date = new Date();
            // Point rates are raised on the whole search result, including products that
            // matchRecommendedItems later drops.
            if (sumMallPointDiscounts != 0) {
                for (GMItemSearchDocs docs3 : docs2) {
                    docs3.setItemPointRate(docs3.getItemPointRate() + sumMallPointDiscounts);
                    docs3.setPointCampaignStart(date);
                    docs3.setPointCampaignEnd(SearchInflateServiceImpl.campaignEndDate);
                }
            }

            // Recommended items that the search did not return are left out here, so the list can
            // be shorter than the recommendations.
            return CampaignServiceImpl.applyShopCampaigns(SearchInflateServiceImpl.matchRecommendedItems(docs, docs2),
                    fetchCampaigns);
        }
    }
}
