/*
 * Defines the shipping-method options of the search filter, in the same shape as
 * SearchFilterPayment. Each entry gives a title resource, the UUIDs it matches, a URL parameter
 * value and a tracking label. All entries set uuidList explicitly, so they ignore the empty
 * default.
 */
package com.valvilio.shopping.search.model

import androidx.annotation.StringRes
import com.valvilio.shopping.R

/**
 * Search configs for the Shipping filter.
 */
enum class SearchFilterShipping(
    @StringRes override val title: Int,
    override val uuidList: List<String> = emptyList(),
    override val urlParameter: String,
    override val trackingFilterOption: String
) : SearchFilterButtonInfo {
    /**
     * Seven UUIDs map to this single option, the most of any shipping entry.
     */
    HOME_DELIVERY_FLAG(
        title = R.string.filter_shipping_ho,
        uuidList = listOf(
            "85d4a406-d103-11e3-873c-005056a56fe1",
            "14079b16-d1c7-11e3-873c-005056a56fe1",
            "82fe8fd0-d1c6-11e3-873c-005056a56fe1",
            "3950617a-829b-4c54-b3b3-9b6834695983",
            "62df5765-5b3a-4de7-bea8-2d47054bfbe5",
            "724cd14f-c3b3-4df9-adce-6dcc727544c1",
            "02056fdb-c98f-42cc-a6ee-b77e88854838"
        ),
        urlParameter = "home",
        trackingFilterOption = "shipping-ho",
    ),
    /**
     * Two UUIDs are matched when this option is selected.
     */
    SEVEN_ELEVEN_FLAG(
        title = R.string.filter_shipping_se,
        uuidList = listOf(
            "9f6774ac-4854-11e4-85b5-005056a56fe1",
            "27a49960-204d-11e9-9f6c-90b11c74021b"
        ),
        urlParameter = "seven",
        trackingFilterOption = "shipping-se",
    ),
    /**
     * Like SEVEN_ELEVEN_FLAG, this option matches two UUIDs.
     */
    FAMILY_MART_FLAG(
        title = R.string.filter_shipping_fm,
        uuidList = listOf(
            "93a92825-c8a0-4824-9a31-42522928a9a2",
            "1f400730-64ef-11e6-a8db-180373e3c9d9"
        ),
        urlParameter = "family",
        trackingFilterOption = "shipping-fm",
    ),
    /**
     * This is the only shipping entry that matches a single UUID.
     */
    HI_LIFE(
        title = R.string.filter_shipping_hl,
        uuidList = listOf("06847ec6-e8c9-4c14-9ffd-003062f4d9a2"),
        urlParameter = "life",
        trackingFilterOption = "shipping-hl",
    )
}
