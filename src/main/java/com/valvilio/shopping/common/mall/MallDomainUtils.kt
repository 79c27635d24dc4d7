/*
 * Inserts a configured prefix in front of the mall's www host name in mall URLs, so that they
 * point at a prefixed host. prefixDomain does the string replacement. The other helpers apply it
 * across arrays, localized maps and a whole GMMallConfig. addPrefixToDomain reads the prefix from
 * Config and changes the config and its mall object in place.
 */
package com.valvilio.shopping.common.mall

import com.valvilio.shopping.Config
import jp.co.valvilio.api.globalmall.io.LocalizedMap
import jp.co.valvilio.api.globalmall.model.GMMallConfig

object MallDomainUtils {
    /**
     * input : https://www.mall.example/cart/
     * return : https://<prefix>www.mall.example/cart/
     */
    fun prefixDomain(url: String, prefix: String) = url.replace(
        "www.mall.example",
        "${prefix}www.mall.example"
    )

    /**
     * Adds the mall domain prefix to all domain URLs of this config,
     * including the ones kept in its mall property.
     */
    fun GMMallConfig.addPrefixToDomain(): GMMallConfig {
        val prefix = Config.getMallDomainPrefix()
        // A null or empty prefix leaves every URL unchanged and returns the same instance.
        if (!prefix.isNullOrEmpty()) {
            // The nested mall object is changed in place, so every holder of that object sees the
            // prefixed domain and secure URLs.
            mall.apply {
                domain = prefixDomain(domain, prefix)
                secure = prefixDomain(secure, prefix)
            }

            this.apply {
                localizedHomeScreenUrlSinceBuildSwitch =
                    prefixLocalizedMap(localizedHomeScreenUrlSinceBuildSwitch, prefix)
                cartUrl = prefixDomain(cartUrl, prefix)
                checkoutProcessUrls = prefixUrls(checkoutProcessUrls, prefix)
                myShippingAddressUrl = prefixDomain(myShippingAddressUrl, prefix)
                myAccountUrl = prefixDomain(myAccountUrl, prefix)
                myCouponsUrl = prefixDomain(myCouponsUrl, prefix)
                myCreditCardUrl = prefixDomain(myCreditCardUrl, prefix)
                myOrderUrl = prefixDomain(myOrderUrl, prefix)
                myPasswordUrl = prefixDomain(myPasswordUrl, prefix)
                myRakutenUrl = prefixDomain(myRakutenUrl, prefix)
                myCancelMembershipUrl = prefixDomain(myCancelMembershipUrl, prefix)
            }
        }

        return this
    }

    fun prefixLocalizedMap(
        map: LocalizedMap<String>,
        prefix: String
    ): LocalizedMap<String> = LocalizedMap(
        HashMap<String, String>().apply {
            map.entries.forEach {
                put(it.key, prefixDomain(map.value, prefix))
            }
        }
    )

    /**
     * Builds a new array of the same size and leaves the input array unchanged.
     */
    fun prefixUrls(urls: Array<String>, prefix: String) = Array(urls.size) {
        prefixDomain(urls[it], prefix)
    }

}
