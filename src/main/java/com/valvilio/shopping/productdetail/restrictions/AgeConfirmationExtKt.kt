/*
 * Checks product data for adult restrictions: a label list is checked for the ADULT_ONLY type, and
 * both search document kinds for a "1" entry in their labels.
 */
package com.valvilio.shopping.productdetail.restrictions

import androidx.annotation.VisibleForTesting
import com.valvilio.rakutenapi.model.addon.Label
import jp.co.valvilio.api.globalmall.model.search.SearchDocs
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

@VisibleForTesting
internal const val ADULT_ONLY_LABEL = "ADULT_ONLY"

/**
 * A null or empty list gives false.
 */
internal fun List<Label>?.hasAdultOnlyLabel(): Boolean {
    return this?.firstOrNull {
        it.type == ADULT_ONLY_LABEL
    } != null
}

internal fun SearchDocs.hasAdultFlagInSearchDocs(): Boolean =
    labels?.contains("1") ?: false

internal fun TWSearchDocs.hasAdultFlagInTwSearchDocs(): Boolean =
    labels?.contains("1") ?: false
