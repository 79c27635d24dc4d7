/*
 * Loads product lists for a shop in the background and exposes them as read-only LiveData for the
 * UI. Both load methods run the service call through BaseAsyncRequest in requestScope() and post
 * either the docs or a GMServerError. Because they share one result stream, whichever request
 * completes last sets the value observers see.
 */
package com.valvilio.shopping.shop.newarrivals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.async.BaseAsyncRequest
import com.valvilio.shopping.common.network.GMServerError
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

class NewArrivalsViewModel constructor(private val service: NewArrivalsService) : BaseViewModel() {

    private val mutableResult = MutableLiveData<List<TWSearchDocs>>()
    private val mutableError = MutableLiveData<GMServerError>()

    val result: LiveData<List<TWSearchDocs>> = mutableResult
    val error: LiveData<GMServerError> = mutableError

    init {
        // The casts succeed because the public properties are backed by the MutableLiveData fields
        // above.
        registerLiveData(result as MutableLiveData<List<TWSearchDocs>>)
        registerLiveData(error as MutableLiveData<GMServerError>)
    }

    fun getFeaturedProduct(shopId: String, merchantId: String) {
        BaseAsyncRequest.execute(
            requestScope(),
            {
                service.getFeaturedSearchDocs(shopId, merchantId)
            },
            {
                // postValue is used so the update can be delivered from a non-main thread.
                mutableResult.postValue(it.data)
            },
            {
                mutableError.postValue(it)
            }
        )
    }

    fun getNewArrivals(shopId: String, merchantId: String) {
        BaseAsyncRequest.execute(
            requestScope(),
            {
                service.getNewArrivals(shopId, merchantId)
            },
            {
                // A null ResultData from the service posts null, so observers must handle an empty
                // result.
                mutableResult.postValue(it?.data)
            },
            {
                mutableError.postValue(it)
            }
        )
    }
}
