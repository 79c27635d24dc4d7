package com.valvilio.shopping.common.model

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The age-restriction rules as the app reads them from their JSON: which rule applies, which
 * labels bind it and which component a page shows.
 */
@RunWith(RobolectricTestRunner::class)
class RestrictionTest {

    private val restriction = Moshi.Builder().build().adapter(Restriction::class.java).fromJson(
        """
        {"labels":[{"labelId":7,"rakutenCategoryIds":["100","200"]},{"labelId":8,"rakutenCategoryIds":["300"]}],
         "rules":[
           {"ruleId":1,"type":"ADULT_PRODUCTS_SEARCH","isEnabled":false,"labelIds":["8"]},
           {"ruleId":2,"type":"ADULT_PRODUCTS_SEARCH","isEnabled":true,"labelIds":["7"],
            "components":[{"id":55,"page":"RAKUTEN_SEARCH","type":"SEARCH_DISPLAY_SETTING"}]},
           {"ruleId":3,"type":"ADULT_PRODUCTS_SEARCH","isEnabled":true,"labelIds":["8"]}]}
        """
    )!!

    @Test
    fun firstEnabledRuleOfTheTypeApplies() {
        val rule = restriction.getRule(Restriction.RuleType.ADULT_PRODUCTS_SEARCH)!!
        assertEquals(2, rule.ruleId)
        assertNull(restriction.getRule(Restriction.RuleType.ADULT_PRODUCTS_PLACEHOLDER_PAGE))
    }

    @Test
    fun labelsBindCategoriesByTheirIdsAsText() {
        val rule = restriction.getRule(Restriction.RuleType.ADULT_PRODUCTS_SEARCH)!!
        assertEquals(listOf(7), restriction.getApplicableLabels(rule).map { it.labelId })
        assertTrue(restriction.isCategoryBoundByRule("200", rule))
        // Category 300 is bound only by label 8, which the applying rule does not list.
        assertFalse(restriction.isCategoryBoundByRule("300", rule))
    }

    @Test
    fun componentIdIsFoundByPageAndType() {
        assertEquals(
            "55",
            restriction.getComponentIdByRuleAndPageAndComponentType(
                Restriction.RuleType.ADULT_PRODUCTS_SEARCH,
                Restriction.Page.RAKUTEN_SEARCH,
                Restriction.ComponentType.SEARCH_DISPLAY_SETTING
            )
        )
        assertNull(
            restriction.getComponentIdByRuleAndPageAndComponentType(
                Restriction.RuleType.ADULT_PRODUCTS_SEARCH,
                Restriction.Page.PRODUCT,
                Restriction.ComponentType.SEARCH_DISPLAY_SETTING
            )
        )
    }
}
