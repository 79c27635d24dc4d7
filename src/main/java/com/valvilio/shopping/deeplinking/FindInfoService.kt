/*
 * Contract for an asynchronous shop lookup by shop URL, authorised with a token.
 */
package com.valvilio.shopping.deeplinking

import com.valvilio.shopping.common.async.AsyncRequest

import jp.co.valvilio.api.globalmall.model.GMShopFindResult

interface FindInfoService {
    fun findShopInfo(shopUrl: String, token: String): AsyncRequest<GMShopFindResult>
}
