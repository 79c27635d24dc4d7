/*
 * Runs the shop info fetch as an async request: doRequest blocks on the aggregator future from
 * TWShopService.requestShopInfo, builds a ShopInfoModel from the response, attaches it to that
 * same response object and returns it.
 */
package com.valvilio.shopping.shop;

import com.valvilio.shopping.common.async.BaseAsyncService;

import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorBaseModel;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorShopInfoModel;

class ShopInfoRequest extends BaseAsyncService.BaseAsyncRequest {

    final TWShopService service;
    final String shopUrl;

    ShopInfoRequest(TWShopService service, String shopUrl) {
        // BaseAsyncRequest is an inner class of BaseAsyncService, so the service must be supplied
        // as the enclosing instance.
        service.super();
        this.service = service;
        this.shopUrl = shopUrl;
    }

    @Override
    protected Object doRequest() throws Exception {
        GMAggregatorBaseModel baseModel = (GMAggregatorBaseModel) TWShopService.requestShopInfo(shopUrl).get();
        GMAggregatorShopInfoModel shopInfoModel = (GMAggregatorShopInfoModel) baseModel;
        ShopInfoModel requestedShopInfoModel = TWShopService.buildShopInfoModel(shopInfoModel);
        shopInfoModel.setShopInfoModel(requestedShopInfoModel);
        return baseModel;
    }
}
