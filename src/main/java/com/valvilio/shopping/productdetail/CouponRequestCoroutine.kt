/*
 * Requests one coupon by ID and publishes the outcome to ProductDetailViewModel. execute gets an
 * access token, then calls the view model's remoteConfigFetcher. It reads the text of a code
 * element from the XML reply with a pull parser and maps that code to a CouponStatus. A successful
 * call posts a (couponId, status) pair to couponResult, and an ApiError posts a
 * NetworkErrorHandler to errorResult. execute suspends, so it must run inside a coroutine.
 */
package com.valvilio.shopping.productdetail

import android.util.Log
import appinfo.AppInfo
import auth.RTokenConfig
import auth.TokenRepository
import env.BuildEnvironment
import app.errordialog.NetworkErrorHandler
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import telredex.RemoteConfigFetcher
import app.result.ApiError
import app.result.ApiSuccess
import java.io.ByteArrayInputStream

class CouponRequestCoroutine(
    private val viewModel: ProductDetailViewModel,
    private val couponId: String,
) {
    suspend fun execute() {
        //get rtoken
        val tokenRepository = TokenRepository.instance
        val scopes = setOf("tw_ichiba_basic", "tw_ichiba_core")
        val clientId = AppInfo.clientId()
        val endpoint = if (BuildEnvironment.IS_STAGING) "https://stg.api-catalogue.gateway-api.example"
        else "https://prod.api-catalogue.gateway-api.example"
        // If no token comes back, execute returns at once and sets neither couponResult nor
        // errorResult, so observers see no result.
        val token = tokenRepository.fetchToken(RTokenConfig(scopes, endpoint, clientId))?.accessToken ?: return
        when (val result = viewModel.remoteConfigFetcher.fetchConfigString(accessToken = token, couponId = couponId)) {
            is ApiSuccess -> {
                // This stays null unless a code start tag is found. If several code tags appear,
                // the text of the last one wins.
                var apiStatus: String? = null
                try {
                    val stream = ByteArrayInputStream(result.data.toByteArray())
                    val factory = XmlPullParserFactory.newInstance()
                    factory.isNamespaceAware = true
                    val parser: XmlPullParser = factory.newPullParser()
                    parser.setInput(stream, "UTF-8")
                    var eventType = parser.eventType
                    // The loop walks parser events until END_DOCUMENT. After a code tag, nextText
                    // leaves the parser on that element's end tag, so next() carries on past it.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        when (eventType) {
                            XmlPullParser.START_DOCUMENT -> {}
                            XmlPullParser.START_TAG -> {
                                if ("code" == parser.name) {
                                    apiStatus = parser.nextText()
                                }
                            }
                            XmlPullParser.END_TAG -> parser.name
                        }
                        eventType = parser.next()
                    }
                } catch (e: Exception) {
                    // A malformed reply is logged and not rethrown. Any code read before the error
                    // still goes to the mapping below.
                    Log.e(RemoteConfigFetcher::class.java.simpleName, "Error while parsing xml", e)
                }

                // An unlisted code and a null apiStatus both map to OTHER. For example, a reply
                // with no code element still produces a couponResult of (couponId, OTHER).
                val couponStatus = when (apiStatus) {
                    "COUPON_N000-000" -> ProductDetailViewModel.CouponStatus.SUCCESS
                    "COUPON_E073-001" -> ProductDetailViewModel.CouponStatus.HAVING
                    "COUPON_E071-002" -> ProductDetailViewModel.CouponStatus.INVALID
                    "COUPON_E064-001" -> ProductDetailViewModel.CouponStatus.LIMIT_EXCEEDED
                    "COUPON_E030-003" -> ProductDetailViewModel.CouponStatus.EXPIRED
                    else -> ProductDetailViewModel.CouponStatus.OTHER
                }
                // The status is paired with couponId so observers can tell which coupon the result
                // belongs to.
                viewModel.couponResult.value = Pair(first = couponId, second = couponStatus)
            }
            is ApiError -> {
                viewModel.errorResult.value = NetworkErrorHandler(result.exception)
            }
        }
    }

}
