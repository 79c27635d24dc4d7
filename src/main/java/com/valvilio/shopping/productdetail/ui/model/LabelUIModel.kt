package com.valvilio.shopping.productdetail.ui.model

import jp.co.valvilio.api.globalmall.model.MultiLang

/**
 * A display object for Label object
 */
data class LabelUIModel(

    // Type of icon to illustrate the label
    var icon: String? = null,

    // Type of label
    var type: Type? = null,

    // True, if label is enabled
    var isEnabled: Boolean = false,

    // Message from CMS
    var message: MultiLang? = null,

    // Label visibility
    var isVisibleToShopper: Boolean = false,

    // Relative rules if any
    var rules: List<RuleUIModel>? = null,

    // Rakuten Category Ids for which the age rating is applicable
    var rakutenCategoryIds: List<String>? = null
) {

    /**
     * Type of Label to be used
     */
    enum class Type {
        /**
         * fromName matches these constant names exactly, so renaming a constant changes which
         * incoming strings are recognised.
         */
        CONTAINS_SOLVENTS,
        ADULT_SUPERVISION_REQUIRED,
        NOT_INTENDED_FOR_CHILDREN,
        UK_18_TO_VIEW_AND_PURCHASE,
        UK_18_TO_PURCHASE,
        CONTAINS_ALCOHOL,
        UK_12_YEARS_AND_OVER,
        UK_15_YEARS_AND_OVER,
        UK_18_YEARS_AND_OVER,
        PEGI_12_YEARS_AND_OVER,
        PEGI_16_YEARS_AND_OVER,
        PEGI_18_YEARS_AND_OVER,
        ADULT_ONLY,
        NO_RANKING;

        companion object {
            /**
             * Return [Type] based on [String] value passed
             */
            fun fromName(value: String?): Type? {
                // The match is exact and case-sensitive, and a null or unknown value yields null.
                return values().firstOrNull { it.name == value }
            }
        }
    }

    /**
     * A null type gives false. NO_RANKING and ADULT_ONLY count as age ratings, but
     * UK_18_TO_PURCHASE and the non-rating warnings do not.
     */
    fun hasAgeRating(): Boolean {
        return when (type) {
            Type.UK_18_YEARS_AND_OVER,
            Type.UK_18_TO_VIEW_AND_PURCHASE,
            Type.UK_15_YEARS_AND_OVER,
            Type.UK_12_YEARS_AND_OVER,
            Type.PEGI_18_YEARS_AND_OVER,
            Type.PEGI_16_YEARS_AND_OVER,
            Type.PEGI_12_YEARS_AND_OVER,
            Type.ADULT_ONLY,
            Type.NO_RANKING -> true
            else -> false
        }
    }
}
