/*
 * Loads a single shop item in two dependent steps. compute first blocks on requestShop to turn the
 * shop key into shop and merchant ids. It then passes those, with the stored mall config and base
 * SKU, to requestShopItem and returns the composite result. The second request cannot start until
 * the first has returned, so the total wait is the sum of both.
 */
package com.valvilio.shopping.browsinghistory;

import com.valvilio.shopping.common.async.BaseAsyncService;

import jp.co.valvilio.api.globalmall.model.GMCompositeGetResult;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMShop;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMShopMerchant;

/**
 * Retrieves merchant details and product info using Composite APIs
 *
 */
class SearchInflateServiceImpl$4 extends BaseAsyncService.BaseAsyncRequest<GMCompositeGetResult> {
    final SearchInflateServiceImpl service;
    final String shopKey;
    final GMMallConfig mallConfig;
    final String baseSku;

    SearchInflateServiceImpl$4(SearchInflateServiceImpl searchInflateServiceImpl, String str,
                                        GMMallConfig gMMallConfig, String str2) {
        searchInflateServiceImpl.super();
        this.service = searchInflateServiceImpl;
        this.shopKey = str;
        this.mallConfig = gMMallConfig;
        this.baseSku = str2;
    }

    @Override
    protected final GMCompositeGetResult compute() throws Exception {
        GMShopFindResult gMShopFindResult = (GMShopFindResult) SearchInflateServiceImpl.requestShop(this.shopKey).get();
        GMShop shop = gMShopFindResult.getShop();
        GMShopMerchant merchant = gMShopFindResult.getMerchant();
        // If the lookup returns no shop or merchant object, these calls throw and compute fails
        // before the item request is sent.
        String shopId = shop.getShopId();
        String merchantId = merchant.getMerchantId();

        return (GMCompositeGetResult) SearchInflateServiceImpl.requestShopItem(this.mallConfig, shopId, merchantId,
                this.baseSku).get();
    }
}
