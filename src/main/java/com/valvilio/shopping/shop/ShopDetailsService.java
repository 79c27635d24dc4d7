/*
 * Asynchronous lookup of a shop's item search documents, keyed by both shop id and shop URL.
 */
package com.valvilio.shopping.shop;

import com.valvilio.shopping.common.async.AsyncRequest;

import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;

public interface ShopDetailsService {
    AsyncRequest<List<GMItemSearchDocs>> fetchShopItems(String shopId,
                                                        String shopUrl);
}
