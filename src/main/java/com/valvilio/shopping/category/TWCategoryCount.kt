/*
 * Looks up facet counts for one category level at a time and caches each level's map after the
 * first lookup. Only levels 0 to 4 are supported, and they map to the five category id maps of the
 * facet fields given to the base class.
 */
package com.valvilio.shopping.category

import jp.co.valvilio.api.globalmall.model.search.FacetFields

class TWCategoryCount(facetFields: FacetFields?) : CategoryCount(facetFields) {

    private val levelCounts: MutableMap<Int, Map<String, Int>?> = mutableMapOf()

    override fun countCategories(categoryLevel: Int): Map<String, Int>? {
        // A level outside 0..4, such as 5 or -1, returns null without touching the cache.
        if (categoryLevel < 0 || categoryLevel >= 5) return null
        // A level whose facet map is null stays null in the cache, so it is read again on every
        // call.
        if (levelCounts[categoryLevel] == null) {
            levelCounts[categoryLevel] = when (categoryLevel) {
                0 -> facetFields?.rakutenProductCategoryId1Map
                1 -> facetFields?.rakutenProductCategoryId2Map
                2 -> facetFields?.rakutenProductCategoryId3Map
                3 -> facetFields?.rakutenProductCategoryId4Map
                4 -> facetFields?.rakutenProductCategoryId5Map
                else -> null
            }
        }
        return levelCounts[categoryLevel]
    }
}
