package com.valvilio.shopping.search.filter

import com.valvilio.rakutenapi.io.brand.BrandApiFactory
import com.valvilio.rakutenapi.model.brand.BrandListResponse
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager

/**
 * Service to fetch brands.
 */
class BrandService {

    /**
     * The API that returns brand data.
     */
    private val api = BrandApiFactory.create(RemoteConfigManager.getApicDomain(), "twapp-android")

    /**
     * Fetches a brand list from the backend.
     * @return The backend's brand list response.
     */
    suspend fun fetchBrands(apiKey: String): BrandListResponse {
        // The domain was read from remote config when this instance was built. BrandCache keeps
        // one instance, so later config changes are not seen.
        return api.getBrandList(apiKey)
    }

}
