/*
 * Converts the shop item response's rule tree into UI models, from Rule down through Component and
 * Definition to Option. Each level calls the next one's mapper on its children. Wrapped texts are
 * unwrapped through value and ids become strings. Enum-like strings go through the fromString
 * helpers, so unknown names become null rather than failing.
 */
@file:JvmName("RuleUIModelsKt")

package com.valvilio.shopping.productdetail.ui.model

import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse
import jp.co.valvilio.api.globalmall.model.MultiLang

fun ShopItemResponse.Option.toOptionUIModel(): RuleComponentDefinitionOptionUIModel {
    return RuleComponentDefinitionOptionUIModel(
        action = RuleComponentDefinitionOptionUIModel.Action.fromValue(action),
        name = name?.value

    )
}

fun ShopItemResponse.Definition.toDefinitionUIModel(): RuleComponentDefinitionUIModel {
    return RuleComponentDefinitionUIModel(
        contents = contents?.value,
        title = title?.value,
        options = options?.map {
            it.toOptionUIModel()
        }
    )
}


fun ShopItemResponse.Component.toComponentUIModel(): RuleComponentUIModel =
    RuleComponentUIModel(
        componentId = id?.toString(),
        type = RuleComponentUIModel.Type.fromString(type),
        page = RuleComponentUIModel.Page.fromString(page),
        definition = definition?.toDefinitionUIModel()

    )

/**
 * A missing isEnabled becomes false. The two id lists are passed on as they are, without mapping.
 */
fun ShopItemResponse.Rule.toRuleUIModel(): RuleUIModel =
    RuleUIModel(
        ruleId = ruleId?.toString(),
        type = RuleUIModel.Type.fromString(type),
        isEnabled = isEnabled ?: false,
        description = description?.let { MultiLang(it) },
        frequency = frequency?.let { RuleUIModel.Frequency.fromString(it) },
        components = components?.map {
            it.toComponentUIModel()
        },
        labelIds = labelIds,
        exceptionCategoryIds = exceptionCategoryIds
    )
