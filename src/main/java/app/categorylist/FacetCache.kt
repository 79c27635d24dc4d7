/*
 * Pairs facet data with a per-depth cache of facet count maps.
 */
package app.categorylist

import app.search.model.SearchFacetData

class FacetCache(var facets: SearchFacetData?) { val countsByDepth = mutableMapOf<Int, Map<String, Int>?>() }
