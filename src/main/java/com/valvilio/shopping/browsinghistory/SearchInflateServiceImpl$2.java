/*
 * Loads one page of a wishlist and pairs each entry with its full product record, with campaign
 * points applied. compute blocks on requestWishlist, searches for the entries by id and pairs them
 * with pairWishlistItems. It then raises each found product's point rate by the summed mall
 * discount and ends with wishlist campaigns. An empty page returns an empty list without a search.
 */
package com.valvilio.shopping.browsinghistory;

import android.support.v4.util.Pair;

import com.valvilio.shopping.campaigns.CampaignServiceImpl;
import com.valvilio.shopping.common.async.BaseAsyncService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.GMWishlistGetResult;
import jp.co.valvilio.api.globalmall.model.GMWishlistItem;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorSearchModel;

/**
 * Fetches the products in a Wishlist
 *
 */
class SearchInflateServiceImpl$2 extends BaseAsyncService.BaseAsyncRequest<List<Pair<GMItemSearchDocs, GMWishlistItem>>> {
    final SearchInflateServiceImpl service;
    final String wishListId;
    final int startNumber;

    SearchInflateServiceImpl$2(SearchInflateServiceImpl searchInflateServiceImpl, String str, int i) {
        // The superclass is an inner class of BaseAsyncService, so the service is given as the
        // enclosing instance.
        searchInflateServiceImpl.super();
        this.service = searchInflateServiceImpl;
        this.wishListId = str;
        this.startNumber = i;
    }

    @Override
    protected final List<Pair<GMItemSearchDocs, GMWishlistItem>> compute() throws Exception {
        // startNumber is passed as given; requestWishlist adds one and caps the page at 30
        // entries.
        List<GMWishlistItem> items = ((GMWishlistGetResult) SearchInflateServiceImpl.requestWishlist(this.wishListId,
                this.startNumber).get()).getItems();
        if (items.size() == 0) {
            return new ArrayList<>();
        }

        List<GMItemSearchDocs> docs = ((GMAggregatorSearchModel) SearchInflateServiceImpl.searchItemsByIds(items, true, true,
                true, GMRuleComponent.Page.RAKUTEN_SEARCH).get()).getItemSearchResult().getResponse().getDocs();

        final List<GMBridgeCampaign> campaigns = CampaignServiceImpl.fetchCampaigns(docs);
        List<Pair<GMItemSearchDocs, GMWishlistItem>> pairs = SearchInflateServiceImpl.pairWishlistItems(items, docs);

        long pointCampaign = CampaignServiceImpl.sumMallPointDiscounts(campaigns);
        // One timestamp is shared by every adjusted product in this call.
        Date date = new Date();
        if (pointCampaign != 0) {
            for (Pair<GMItemSearchDocs, GMWishlistItem> pair : pairs) {
                // pairWishlistItems keeps wishlist entries that have no search match, pairing them
                // with a null product, so those are skipped here but still returned.
                if (pair.first != null) {
                    pair.first.setItemPointRate(pair.first.getItemPointRate() + pointCampaign);
                    pair.first.setPointCampaignStart(date);
                    pair.first.setPointCampaignEnd(SearchInflateServiceImpl.campaignEndDate);
                }
            }
        }

        return CampaignServiceImpl.applyWishlistCampaigns(pairs, campaigns);
    }
}
