/*
 * Requests the card data from PickupService without an auth token, then passes the asynchronous
 * result on to ResponseCallback.
 */
package tw.com.valvilio.rakuemon.service

import tw.com.valvilio.rakuemon.service.model.MonkeysCardResponse

class MonkeysCardRetrofitService(private val pickupApiService: PickupService) {
    fun getMonkeysCard(responseCallback: ResponseCallback<MonkeysCardResponse>) {
        pickupApiService.getMonkeysCard().enqueue(RetrofitResponseUtils.transform(responseCallback))
    }
}
