/*
 * Loads a ranking for a period and category and pairs each ranked entry with its full product
 * record. compute blocks on requestRanking, which asks for up to 50 entries, and then searches for
 * those entries by id with the sold-out flag set to true. It adds any summed mall point discount
 * to every product and pairs the products with their ranking docs through pairRankingItems before
 * ranking campaigns are applied. An empty or missing ranking returns null.
 */
package com.valvilio.shopping.browsinghistory;

import android.content.Context;
import android.support.v4.util.Pair;

import com.valvilio.shopping.campaigns.CampaignServiceImpl;
import com.valvilio.shopping.common.async.BaseAsyncService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.globalmall.io.GMRankingRequest;
import jp.co.valvilio.api.globalmall.io.GMRankingResult;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMRankingDoc;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorSearchModel;

/**
 * Retrieves the list of product items using ranking API
 *
 */
class SearchInflateServiceImpl$8 extends BaseAsyncService.BaseAsyncRequest<List<Pair<GMItemSearchDocs, GMRankingDoc>>> {
    final SearchInflateServiceImpl service;
    final GMRankingRequest.RankingPeriod period;
    final String categoryId;
    /**
     * Fixed at true, unlike the new-arrival and recommendation requests, which pass false.
     */
    final boolean includeSoldout = true;
    final Context context;

    SearchInflateServiceImpl$8(SearchInflateServiceImpl searchInflateServiceImpl, GMRankingRequest.RankingPeriod rankingPeriod,
                                        String str, Context context) {
        searchInflateServiceImpl.super();
        this.service = searchInflateServiceImpl;
        this.period = rankingPeriod;
        this.categoryId = str;
        this.context = context;
    }

    @Override
    protected final List<Pair<GMItemSearchDocs, GMRankingDoc>> compute() throws Exception {
        GMRankingResult gMRankingResult =
                (GMRankingResult) SearchInflateServiceImpl.requestRanking(this.period, this.categoryId).get();
        if (gMRankingResult.getResponse().getDocs() == null || gMRankingResult.getResponse().getDocs().isEmpty()) {
            return null;
        } else {
            // Kept as a local because it drives both the item search and the final pairing.
            ArrayList<GMRankingDoc> docs = gMRankingResult.getResponse().getDocs();

            List<GMItemSearchDocs> docs2 = ((GMAggregatorSearchModel)
                    SearchInflateServiceImpl.searchRankedItems(docs, this.includeSoldout, this.context).get())
                    .getItemSearchResult().getResponse().getDocs();

            List<GMBridgeCampaign> fetchCampaigns = CampaignServiceImpl.fetchCampaigns(docs2);
            long sumMallPointDiscounts = CampaignServiceImpl.sumMallPointDiscounts(fetchCampaigns);
            // One start time is shared by all adjusted products.
            Date date = new Date();
            if (sumMallPointDiscounts != 0) {
                for (GMItemSearchDocs docs3 : docs2) {
                    docs3.setItemPointRate(docs3.getItemPointRate() + sumMallPointDiscounts);
                    docs3.setPointCampaignStart(date);
                    docs3.setPointCampaignEnd(SearchInflateServiceImpl.campaignEndDate);
                }
            }

            // The pairs follow ranking order; ranked entries with no searched product are dropped,
            // so at most 50 pairs come back.
            return CampaignServiceImpl.applyRankingCampaigns(SearchInflateServiceImpl.pairRankingItems(docs, docs2),
                    fetchCampaigns);
        }
    }
}
