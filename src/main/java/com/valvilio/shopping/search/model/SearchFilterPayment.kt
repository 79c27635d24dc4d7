/*
 * Defines the payment-method options of the search filter. Each entry pairs a string-resource
 * title with the UUIDs it matches, a URL parameter value and a tracking label, and callers read
 * them through SearchFilterButtonInfo. Every entry passes its own uuidList, so the emptyList
 * default is never used here.
 */
package com.valvilio.shopping.search.model

import androidx.annotation.StringRes
import com.valvilio.shopping.R

/**
 * Search configs for the Payment filter.
 */
enum class SearchFilterPayment(
    @StringRes override val title: Int,
    override val uuidList: List<String> = emptyList(),
    override val urlParameter: String,
    override val trackingFilterOption: String
) : SearchFilterButtonInfo {
    ZERO_INTEREST_INSTALLMENT_FLAG(
        title = R.string.filter_payment_0,
        uuidList = listOf("88498cd4-3ccb-45d6-a091-136ef66683fa"),
        urlParameter = "zero",
        trackingFilterOption = "payment-0",
    ),
    /**
     * One selectable option covers two UUIDs, which is why uuidList is a list rather than a single
     * id.
     */
    CREDIT_CARD_FLAG(
        title = R.string.filter_payment_card,
        uuidList = listOf(
            "4891f5ea-d107-11e3-873c-005056a56fe1",
            "e4405293-889f-48da-a37f-ecefdee13f0a"
        ),
        urlParameter = "credit",
        trackingFilterOption = "payment-card",
    ),
    LINE_PAY_FLAG(
        title = R.string.filter_payment_line,
        uuidList = listOf("90e27d15-4091-470f-9247-6579972e75dd"),
        urlParameter = "line",
        trackingFilterOption = "payment-line",
    ),
    /**
     * With three UUIDs, this entry matches the most ids of any payment option.
     */
    CASH_ON_CONVENIENCE_STORE_DELIVERY_FLAG(
        title = R.string.filter_payment_cs,
        uuidList = listOf(
            "d03de598-d108-11e3-873c-005056a56fe1",
            "1f3fe020-64ef-11e6-a8db-180373e3c9d9",
            "eca23ace-9aaf-4238-b5c0-2300ff68ed63"
        ),
        urlParameter = "store",
        trackingFilterOption = "payment-cs",
    ),
    /**
     * The tracking option is shortened to payment-af, while the title resource and URL parameter
     * use aftee.
     */
    AFTEE_FLAG(
        title = R.string.filter_payment_aftee,
        uuidList = listOf("f0990552-c79a-11ec-9d64-0242ac120002"),
        urlParameter = "aftee",
        trackingFilterOption = "payment-af",
    ),
    /**
     * Shares the urlParameter "home" with SearchFilterShipping.HOME_DELIVERY_FLAG, so a parameter
     * value identifies an entry only together with its filter type.
     */
    CASH_ON_HOME_DELIVERY_FLAG(
        title = R.string.filter_payment_ho,
        uuidList = listOf(
            "b7d471ca-d108-11e3-873c-005056a56fe1",
            "aca0bdb2-478d-45b2-ba24-56b6fda18be0"
        ),
        urlParameter = "home",
        trackingFilterOption = "payment-ho",
    )
}
