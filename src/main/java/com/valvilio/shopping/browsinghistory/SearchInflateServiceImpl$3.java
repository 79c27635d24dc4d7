/*
 * Fetches a shop's details for a shop key. compute blocks on the future from requestShop and
 * returns its result unchanged, so a failed lookup surfaces as the ExecutionException thrown by
 * get.
 */
package com.valvilio.shopping.browsinghistory;

import com.valvilio.shopping.common.async.BaseAsyncService;

import jp.co.valvilio.api.globalmall.model.GMShopFindResult;

/**
 * Retrieves merchant details for a shop key
 *
 */
class SearchInflateServiceImpl$3 extends BaseAsyncService.BaseAsyncRequest<GMShopFindResult> {
    final SearchInflateServiceImpl service;
    final String shopKey;

    SearchInflateServiceImpl$3(SearchInflateServiceImpl searchInflateServiceImpl, String str) {
        searchInflateServiceImpl.super();
        this.service = searchInflateServiceImpl;
        this.shopKey = str;
    }

    @Override
    protected final GMShopFindResult compute() throws Exception {
        return (GMShopFindResult) SearchInflateServiceImpl.requestShop(this.shopKey).get();
    }
}
