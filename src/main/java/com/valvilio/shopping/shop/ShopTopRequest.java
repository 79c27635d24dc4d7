/*
 * Runs the shop top fetch as an async request and folds campaign data into the point rates of the
 * searched items before the page model is built. doRequest blocks on the aggregator future from
 * TWShopService.requestShopTop and adds the mall point discount to each searched item. It then
 * applies shop campaigns, builds a ShopTopModel and stores it on the same response, which it
 * returns.
 */
package com.valvilio.shopping.shop;

import com.valvilio.shopping.campaigns.CampaignServiceImpl;
import com.valvilio.shopping.common.async.BaseAsyncService;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorBaseModel;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorShopTopModel;

class ShopTopRequest extends BaseAsyncService.BaseAsyncRequest {
    final TWShopService service;
    final SearchSettingsWrapper searchSettingsWrapper;
    final String shopUrl;

    ShopTopRequest(TWShopService service, SearchSettingsWrapper searchSettingsWrapper, String
            shopUrl) {
        // BaseAsyncRequest is an inner class of BaseAsyncService, so the service is passed as the
        // enclosing instance.
        service.super();
        this.service = service;
        this.searchSettingsWrapper = searchSettingsWrapper;
        this.shopUrl = shopUrl;
    }

    @Override
    protected Object doRequest() throws Exception {
        // shopUrl must be non-empty: requestShopTop returns null for an empty one, which leaves
        // nothing to call get on.
        GMAggregatorBaseModel baseModel = (GMAggregatorBaseModel) TWShopService.requestShopTop(searchSettingsWrapper,
                shopUrl).get();
        GMAggregatorShopTopModel shopModel = (GMAggregatorShopTopModel) baseModel;

        long mallDiscount = CampaignServiceImpl.sumMallPointDiscounts(shopModel
                .getBridgeCampaigns());
        if (shopModel.getItemSearchResult() != null) {
            List<GMItemSearchDocs> docs = shopModel.getItemSearchResult().getResponse().getDocs();
            // The discount is added before applyShopCampaigns runs. Example: a doc with point rate
            // 2 and a summed discount of 3 ends at 5, with a campaign window from now until
            // farFutureDate.
            if (mallDiscount != 0L) {
                for (GMItemSearchDocs doc : docs) {
                    doc.setItemPointRate(doc.getItemPointRate() + mallDiscount);
                    doc.setPointCampaignStart(new Date());
                    doc.setPointCampaignEnd(TWShopService.farFutureDate);
                }
            }
            List<GMItemSearchDocs> items = CampaignServiceImpl.applyShopCampaigns(docs, shopModel
                    .getBridgeCampaigns());
            shopModel.getItemSearchResult().getResponse().setDocs((ArrayList) items);
        }


        ShopTopModel topModel = TWShopService.buildShopTopModel(shopModel);
        shopModel.setShopTopModel(topModel);
        return baseModel;
    }
}
