package com.valvilio.shopping.common.mall

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.valvilio.shopping.Config
import com.valvilio.shopping.common.GMUtils
import jp.co.valvilio.api.globalmall.io.LocalizedMap
import jp.co.valvilio.api.globalmall.model.GMMallConfig

object MallEndpointUtils {
    @VisibleForTesting
    internal fun String.prefixDomain(prefix: String) = if (GMUtils.isHttpUrl(this)) {
        val uri = Uri.parse(this)
        if (uri != null && uri.host == "shop.example") {
            // Everything after the first "shop.example" is kept as written, so port, path, query
            // and fragment survive unchanged.
            val path = this.substringAfter("shop.example", "")
            val scheme = uri.scheme
            (if (scheme != null) "$scheme://" else "") + prefix + "shop.example" + path
        } else {
            this
        }
    } else {
        // A bare domain without scheme gets the prefix directly
        if (this == "shop.example") prefix + this else this
    }


    fun GMMallConfig.addPrefixToDomain(): GMMallConfig {
        val prefix = Config.mallEnvType.prefix
        // A null or empty prefix leaves the config untouched, so calling this without a prefix is
        // a no-op.
        if (!prefix.isNullOrEmpty()) {
            // Put the configured prefix in front of the mall domain of every mall url
            mall?.domain = mall?.domain?.prefixDomain(prefix)
            mall?.secure = mall?.secure?.prefixDomain(prefix)
            localizedHomeScreenUrlSinceBuildSwitch = localizedHomeScreenUrlSinceBuildSwitch.prefixLocalizedUrls(prefix)
            // The cart url needs both passes: prefixDomain fixes its host, rewriteQueryDomain
            // fixes the mall url inside its return_url query.
            cartUrl = cartUrl.prefixDomain(prefix).rewriteQueryDomain(prefix)
            checkoutProcessUrls = checkoutProcessUrls.prefixUrls(prefix)
            myCouponsUrl = myCouponsUrl.prefixDomain(prefix)
            myOrderUrl = myOrderUrl.prefixDomain(prefix)
            myRakutenUrl = myRakutenUrl.prefixDomain(prefix)
            myMessageUrl = myMessageUrl?.prefixDomain(prefix)
        }
        // The same config is changed in place and returned, so calling this twice would add the
        // prefix twice.
        return this
    }

    // Uri.query is decoded, so the mall url inside it is matched in plain form; the
    // rewrite is applied to the encoded query so its escaping is kept
    @VisibleForTesting
    internal fun String.rewriteQueryDomain(prefix: String): String {
        var result = this
        val uri = Uri.parse(this)
        val query = uri?.query
        if (query != null) {
            // Only https urls in the query are matched; an http mall url inside the query keeps
            // its original domain.
            if (query.contains("https://shop.example")) {
                val newQuery = (uri.encodedQuery ?: query).replace(
                    "https://shop.example",
                    "https://${prefix}shop.example"
                ).replace(
                    "https%3A%2F%2Fshop.example",
                    "https%3A%2F%2F${prefix}shop.example",
                    ignoreCase = true
                )
                result = uri.buildUpon().encodedQuery(newQuery).toString()
            }
        }
        return result
    }

    internal fun LocalizedMap<String>.prefixLocalizedUrls(prefix: String): LocalizedMap<String> =
        LocalizedMap(HashMap<String, String>().apply {
            for ((key, _) in this@prefixLocalizedUrls) {
                // Every key gets the map's own localized value, not the entry's value
                put(key, this@prefixLocalizedUrls.value.prefixDomain(prefix))
            }
        })

    /**
     * Each url is rewritten on its own; entries not on the mall domain pass through unchanged.
     */
    internal fun Array<String>.prefixUrls(prefix: String) = map {
        it.prefixDomain(prefix)
    }.toTypedArray()

}
