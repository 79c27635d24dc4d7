/*
 * Holds a rule component's display text: contents, title and optional options.
 */
package com.valvilio.shopping.productdetail.ui.model

data class RuleComponentDefinitionUIModel(
    val contents: String? = null,
    val title: String? = null,
    val options: List<RuleComponentDefinitionOptionUIModel>? = null
)
