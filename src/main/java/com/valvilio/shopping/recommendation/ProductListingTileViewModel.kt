/*
 * Holds a shop item and loads recommendations for it. The results are exposed as read-only
 * LiveData, while the mutable backing field stays private.
 */
package com.valvilio.shopping.recommendation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.common.async.BaseAsyncRequest
import jp.co.valvilio.api.globalmall.model.ShopItem
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

class ProductListingTileViewModel(
    var item: ShopItem,
    val service: RecommendationService
) : ViewModel() {

    private val _results = MutableLiveData<List<TWSearchDocs>>()
    val result: LiveData<List<TWSearchDocs>> = _results

    fun getRecommendations() {
        // The request is handed viewModelScope. postValue may be called from any thread and hands
        // result.data to observers on the main thread. Each call uses the current item's ids.
        BaseAsyncRequest<List<TWSearchDocs>>(viewModelScope).execute(
            { service.fetchRecommendations(item.itemId, item.shopId) },
            { result -> _results.postValue(result.data) }
        )
    }
}
