package com.valvilio.rakutenapi.io.brand

import com.valvilio.rakutenapi.model.brand.BrandListResponse

/**
 * Its only call is authenticated by apiKey, with no user token.
 */
public interface BrandApi {
    /** Gets list of Brands within the store.
     *
     * @return [BrandListResponse] brand list data
     */
    public suspend fun getBrandList(
        apiKey: String,
    ): BrandListResponse
}
