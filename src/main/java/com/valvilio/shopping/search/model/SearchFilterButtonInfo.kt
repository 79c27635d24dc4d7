package com.valvilio.shopping.search.model

import androidx.annotation.StringRes

/**
 * Contains display information of a Search Filter.
 */
interface SearchFilterButtonInfo {
    /**
     * Holds a string resource id, not the display text itself.
     */
    @get:StringRes
    val title: Int

    val uuidList: List<String>

    val trackingFilterOption: String

    val urlParameter: String
}
