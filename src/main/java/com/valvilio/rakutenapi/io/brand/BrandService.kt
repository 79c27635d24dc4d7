package com.valvilio.rakutenapi.io.brand

import com.valvilio.rakutenapi.model.brand.BrandListResponse
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * The relative path resolves under baseUrl, which must end in a slash.
 */
internal interface BrandService {
    /** Gets list of Brands within the store.
     *
     * @return [BrandListResponse] brand list data
     */
    @GET("twichibaapp/v1/brand/list")
    suspend fun getBrandList(
        @Header("apiKey") apiKey: String,
    ): BrandListResponse
}
