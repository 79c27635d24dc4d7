/*
 * Provides the ProductDetailsService contract on top of BaseAsyncService and its AsyncRequest
 * type. loadProductDetails takes the mall configuration, the searched item and an add-item URL,
 * and it returns null here, so callers must handle a missing request.
 */
package com.valvilio.shopping.productdetail;

import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorBaseModel;

public class GMProductDetailsService extends BaseAsyncService
        implements ProductDetailsService {

    @Override
    public final AsyncRequest<GMAggregatorBaseModel> loadProductDetails(GMMallConfig mallConfig,
                                                                         ItemSearchDocs itemBean, String itemAddUrl) {
        return null;
    }

}
