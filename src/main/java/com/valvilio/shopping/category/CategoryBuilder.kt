/*
 * Starts a category filter builder with one ID placed in all five level slots, so a match at any
 * level passes.
 */
package com.valvilio.shopping.category

import kotlin.jvm.JvmStatic

object CategoryBuilder {

    @JvmStatic
    fun createFilterBuilder(catId: String?): CategoryFilter.Builder {
        return CategoryFilter.Builder()
            .setCategoryId1(catId)
            .setCategoryId2(catId)
            .setCategoryId3(catId)
            .setCategoryId4(catId)
            .setCategoryId5(catId)
    }
}
