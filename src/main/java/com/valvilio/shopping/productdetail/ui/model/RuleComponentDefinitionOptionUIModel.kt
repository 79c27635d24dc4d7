/*
 * Holds a rule option's name and an action parsed from text.
 */
package com.valvilio.shopping.productdetail.ui.model

data class RuleComponentDefinitionOptionUIModel(
    val action: Action?,
    val name: String?
) {
    enum class Action {
        REFERAL_PAGE, RAKUTEN_TOP;

        companion object {
            /**
             * Returns null for null input or for any string that does not exactly match a
             * constant's name (case-sensitive).
             */
            fun fromValue(value: String?): Action? =
                try {
                    value?.let { valueOf(it) }
                } catch (ex: IllegalArgumentException) {
                    null
                }
        }
    }
}
