/*
 * Decides whether a category is adult-only by checking the mall's adult-placeholder rule and, when
 * that rule covers shop category pages, asking the category tree and the adult label.
 */
package com.valvilio.shopping.common.restrictions

import com.valvilio.shopping.App
import com.valvilio.shopping.category.MallCategoryTree
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.mall.MallConfig
import jp.co.valvilio.api.globalmall.model.GMRule
import jp.co.valvilio.api.globalmall.model.GMRuleComponent

/**
 * This class contains helper methods to determine if a Category ID is 18+
 */
object AgeRestrictionUtils {

    fun isAdultCategory(categoryId: String): Boolean {
        // An empty ID is never treated as restricted.
        if (categoryId.isNotEmpty()) {
            val restriction =
                MallConfig.restriction.getRule(GMRule.Type.ADULT_PRODUCTS_PLACEHOLDER_PAGE)
            // The rule counts when its frequency is DEFAULT or ALWAYS, or at any frequency while
            // no user is logged in, and only if it has a shop-category placeholder-page component.
            if (restriction != null
                && (restriction.frequency == GMRule.Frequency.DEFAULT
                        || restriction.frequency == GMRule.Frequency.ALWAYS || !App.Companion.get().userSession.isLoggedIn())
                && restriction.hasComponent(GMRuleComponent.Page.SHOP_CATEGORY, GMRuleComponent.Type.PLACEHOLDER_PAGE)
            ) {
                // A null adult label counts as not containing the category.
                return (MallCategoryTree.isCategoryRestricted(categoryId, restriction) || GMUtils.getAdultLabel()?.containsCategory(categoryId) == true)
            }
        }
        return false
    }

}
