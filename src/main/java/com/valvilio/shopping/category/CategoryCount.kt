/*
 * Base for turning search facet fields into category counts keyed by string, per level.
 */
package com.valvilio.shopping.category

import jp.co.valvilio.api.globalmall.model.search.FacetFields

abstract class CategoryCount(var facetFields: FacetFields?) {

    abstract fun countCategories(categoryLevel: Int): Map<String, Int>?
}
