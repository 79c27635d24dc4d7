/*
 * Describes one component of a rule: which kind it is, which page it applies to and what it shows.
 * Type and Page are each parsed from strings by fromString.
 */
package com.valvilio.shopping.productdetail.ui.model

data class RuleComponentUIModel(
    val componentId: String? = null,
    val type: Type? = null,
    val page: Page? = null,
    val definition: RuleComponentDefinitionUIModel? = null
) {
    enum class Type {
        PLACEHOLDER_PAGE,
        SEARCH_DISPLAY_SETTING,
        SEARCH_ENGINE_RESTRICTION,
        SHOPPER_RESTRICTION;

        companion object {
            /**
             * Returns null for a null input or for any name that does not exactly match a
             * constant, because valueOf throws IllegalArgumentException and it is caught here.
             */
            fun fromString(value: String?): Type? =
                try {
                    value?.let { Type.valueOf(it) }
                } catch (ex: IllegalArgumentException) {
                    null
                }
        }
    }

    enum class Page {
        CHECKOUT,
        RAKUTEN_SEARCH,
        SHOP_SEARCH,
        SHOP_CATEGORY,
        PRODUCT;

        companion object {
            /**
             * Same lookup as Type.fromString: unknown or null names give null.
             */
            fun fromString(value: String?): Page? =
                try {
                    value?.let { Page.valueOf(it) }
                } catch (ex: IllegalArgumentException) {
                    null
                }
        }
    }
}
