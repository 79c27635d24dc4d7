/*
 * Reads an error code out of an XML response and saves a member coupon through a coupon API.
 * parseErrorCode walks the pull-parser events and keeps the text of elements named "code".
 * saveCoupon builds an API client against the domain from remote config on every call. It then
 * maps the call's Result to APISuccess or APIError. Both keys are fixed by the debug flag when the
 * companion object is first initialized.
 */
package com.valvilio.shopping.campaigns

import com.valvilio.rakutenapi.io.coupon.CouponApiFactory
import app.result2.APIError
import app.result2.ApiResult as APIResult
import app.result2.APISuccess
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager

import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets

import jp.co.valvilio.api.APIEnvConfig

import kotlinx.coroutines.GlobalScope

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class CouponService {

    companion object {
        /**
         * The value is read once, so changing APIEnvConfig.debugEnabled later does not change it.
         */
        val SERVICE_KEY = if (APIEnvConfig.debugEnabled) "" else "YOUR_SERVICE_KEY"
        val AUTH_ACCESS_KEY = if (APIEnvConfig.debugEnabled) "" else "YOUR_AUTH_ACCESS_KEY"
    }

    fun parseErrorCode(xmlString: String): String? {
        var text: String? = null
        try {
            val inputStream = ByteArrayInputStream(xmlString.toByteArray(StandardCharsets.UTF_8))
            val factory = XmlPullParserFactory.newInstance()
            factory.isNamespaceAware = true
            val parser = factory.newPullParser()
            parser.setInput(inputStream, "UTF-8")
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        // The name match ignores case, and a later code element overwrites an
                        // earlier one. nextText throws if the element has child elements, and the
                        // catch below absorbs that.
                        if (parser.name.equals("code", ignoreCase = true)) {
                            text = parser.nextText()
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        parser.name
                    }
                }
                eventType = parser.next()
            }
        } catch (e: Exception) {
            // malformed response: no error code
        }
        // Gives null when no code element was found. If parsing failed after a code was read, that
        // code is returned.
        return text
    }

    suspend fun saveCoupon(
        token: String,
        couponCode: String
    ): APIResult<String> {
        val api = CouponApiFactory
            .create(RemoteConfigManager.getApicDomain())
        val response = api.saveMemberCoupon(
            GlobalScope, token,
            "twapp-android", couponCode, AUTH_ACCESS_KEY, 9, 8, SERVICE_KEY, 9
        )
        val error = response.exceptionOrNull()
        if (error == null) {
            return APISuccess(response.getOrThrow())
        }
        // The original failure becomes the cause of a new Exception rather than being passed on
        // directly.
        return APIError(Exception(error))
    }
}
