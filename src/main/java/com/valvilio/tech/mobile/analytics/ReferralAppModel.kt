package com.valvilio.tech.mobile.analytics

import java.io.Serializable

/**
 * The app that opened this one through a link, read from the link's query parameters.
 */
class ReferralAppModel(
    val packageName: String,
    val link: String,
    val comp: String,
    val acc: Int,
    val aid: Int,
    val customParams: Map<String, String>?
) : Serializable {
    /**
     * A referral names the referring package and a valid RAT account and application.
     */
    fun isValid(): Boolean = packageName.isNotEmpty() && acc > 0 && aid > 0
}
