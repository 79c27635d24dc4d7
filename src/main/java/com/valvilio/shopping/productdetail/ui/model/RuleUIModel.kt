/*
 * Describes one rule and decides whether its product placeholder should be shown. shouldDisplay
 * relies on productPlaceHolder, which picks the definition of the first component typed
 * PLACEHOLDER_PAGE for page PRODUCT. With no such definition, or with a null frequency,
 * shouldDisplay returns false. For ONCE_PER_SESSION it also asks the app's user session whether
 * the placeholder was already seen.
 */
package com.valvilio.shopping.productdetail.ui.model

import com.valvilio.shopping.App
import jp.co.valvilio.api.globalmall.model.MultiLang

data class RuleUIModel(
    var ruleId: String? = null,
    var type: Type? = null,
    var isEnabled: Boolean = false,
    var description: MultiLang? = null,
    var frequency: Frequency? = null,
    var components: List<RuleComponentUIModel>? = null,
    val labelIds: List<String>? = null,
    val exceptionCategoryIds: List<String>? = null
    ) {
    enum class Type {
        ADULT_PRODUCTS_PLACEHOLDER_PAGE,
        ADULT_PRODUCTS_VALIDATION,
        ADULT_PRODUCTS_SEARCH,
        NO_RANKING,
        HIDE_IN_RECOMMENDATION;
        companion object {
            /**
             * Unknown names map to null instead of throwing.
             */
            fun fromString(value: String?): Type? =
                try {
                    value?.let { Type.valueOf(it) }
                } catch (ex: IllegalArgumentException) {
                    null
                }
        }
    }

    enum class Frequency {
        ONCE_PER_SESSION,
        ALWAYS,
        DEFAULT;
        companion object {
            fun fromString(value: String?): Frequency? =
                try {
                    value?.let { Frequency.valueOf(it) }
                } catch (ex: IllegalArgumentException) {
                    null
                }
        }
    }

    // A product placeholder is shown unless it is limited to once per session and the session already saw it
    fun shouldDisplay() = productPlaceHolder?.let {
        (frequency == Frequency.ALWAYS
                || frequency == Frequency.DEFAULT
                || frequency == Frequency.ONCE_PER_SESSION && !App.Companion.get().userSession.hasSeenPlaceholder())
    } ?: false

    /**
     * Recomputed on every read. It is null when components is null, when nothing matches, or when
     * the first match has no definition.
     */
    val productPlaceHolder: RuleComponentDefinitionUIModel? get() = components?.firstOrNull {
        it.type == RuleComponentUIModel.Type.PLACEHOLDER_PAGE && it.page == RuleComponentUIModel.Page.PRODUCT
    }?.definition
}
