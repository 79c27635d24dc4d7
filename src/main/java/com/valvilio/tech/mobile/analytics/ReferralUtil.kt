package com.valvilio.tech.mobile.analytics

import android.net.Uri
import app.analytics3.ReferrerParser

/**
 * Reads the referring app from the query of a link that opened the app: "ref" (package), "ref_acc",
 * "ref_aid", "ref_link", "ref_comp", and as custom parameters every other query parameter.
 */
internal object ReferralUtil {
    fun parseReferral(uri: Uri): ReferralAppModel? {
        if (uri.isOpaque) return null
        val packageName = uri.getQueryParameter("ref") ?: return null
        return ReferralAppModel(
            packageName,
            uri.getQueryParameter("ref_link") ?: "",
            uri.getQueryParameter("ref_comp") ?: "",
            uri.getQueryParameter("ref_acc")?.toIntOrNull() ?: 0,
            uri.getQueryParameter("ref_aid")?.toIntOrNull() ?: 0,
            ReferrerParser.extractParams(uri)
        )
    }
}
