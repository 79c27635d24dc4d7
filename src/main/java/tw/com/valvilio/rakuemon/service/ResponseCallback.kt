/*
 * Receives the result of one request: the decoded body on success, or an ErrorMsg otherwise.
 */
package tw.com.valvilio.rakuemon.service

import tw.com.valvilio.rakuemon.service.model.ErrorMsg

interface ResponseCallback<T> {
    fun onSuccess(result: T)
    fun onError(errorMsg: ErrorMsg<T>)
}
