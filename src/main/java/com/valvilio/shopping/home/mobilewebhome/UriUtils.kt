/*
 * Turns a path's second and fourth segments into a shop url and base sku, with an optional "sku"
 * query, as ProductRequestParams. It returns null for paths shorter than four segments or when the
 * listed exceptions occur, which are recorded to Crashlytics.
 */
package com.valvilio.shopping.home.mobilewebhome

import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun Uri.toProductRequestParams(): ProductRequestParams? {
    val segments = this.pathSegments
    if (segments.size < 4) {
        return null
    }
    return try {
        val shopUrl = segments[1]
        val baseSku = segments[3]
        val skuUrl: String? = this.getQueryParameter("sku")
        ProductRequestParams(shopUrl, baseSku, "", skuUrl)
    } catch(e: UnsupportedOperationException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    } catch (e: NullPointerException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}
